/*
 * Build step run by exec-maven-plugin in generate-sources (JDK only, single file):
 *  1. unzips the classes of every AAR in the resolved class path into target/classes;
 *  2. copies the AARs' and the app's res/ into target/android/res, rewriting the aapt2-only syntax that
 *     Debian's aapt (v1) refuses;
 *  3. builds a small package of the public framework resources newer than framework-res.apk (read from
 *     android-all's android.R), so that the libraries' references to them link;
 *  4. runs `aapt package` once, with the app's and the AARs' assets: target/resources.ap_ (read by Robolectric) and R.txt;
 *  5. writes R.java for the app and for each library package, with the final ids.
 */

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
    /**
     * Keys are the option names with their first two characters cut off, so "--work /tmp/w" is
     * stored as work → /tmp/w. A name given twice keeps its last value. A name never given reads
     * as null, which Paths.get rejects with an exception.
     */
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Stepping by two pairs each name with the argument after it. A lone trailing argument is
        // ignored.
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].substring(2), args[i + 1]);
        Path work = Paths.get(opt.get("work"));
        Files.createDirectories(work);
        List<Path> aars = new ArrayList<>();
        // The list file holds AAR paths joined by the platform path separator (':' on Linux, ';'
        // on Windows); blank entries are skipped.
        String list = Files.readString(Paths.get(opt.get("aar-list"))).trim();
        for (String p : list.split(File.pathSeparator)) if (!p.isBlank()) aars.add(Paths.get(p.trim()));

        Path classes = Paths.get(opt.get("classes"));
        Path resRoot = work.resolve("res");
        // The copied resources are rebuilt from nothing on every run, so a resource dropped from
        // an AAR or from the app does not linger. The unpacked AARs under aars/ are kept between
        // runs.
        deleteTree(resRoot);
        Files.createDirectories(resRoot);
        List<Path> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        Map<String, Path> libRtxt = new LinkedHashMap<>();
        Files.createDirectories(classes);
        for (Path aar : aars) {
            // The name is the file name without ".aar", e.g. core-1.0.aar gives core-1.0. It names
            // the unpack directory, the marker in the classes tree and the copied res directory,
            // so two AARs with the same file name would share all three.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aars").resolve(name);
            // ".done" is written only after unzip returns. An unpack that was cut short therefore
            // leaves no marker and is redone next time into an emptied directory.
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                unzip(aar, dir, null);
                Files.writeString(dir.resolve(".done"), "");
            }
            // This marker lives inside the classes tree, so wiping that tree makes the jars be
            // poured in again even though the AAR itself stays unpacked. While the marker exists,
            // the jars are not unzipped again.
            Path marker = classes.resolve("META-INF/aar-" + name + ".done");
            if (!Files.exists(marker)) {
                if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes, AndroidRes::classEntry);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(j, classes, AndroidRes::classEntry);
                }
                Files.createDirectories(marker.getParent());
                Files.writeString(marker, "");
            }
            // A res tree that holds no regular file is left out, so aapt never gets an -S for an
            // empty directory.
            if (Files.isDirectory(dir.resolve("res")) && hasFiles(dir.resolve("res"))) {
                Path out = resRoot.resolve(name);
                copyRes(dir.resolve("res"), out, false);
                resDirs.add(out);
            }
            if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
            Path rtxt = dir.resolve("R.txt");
            // An AAR gets an R class only if it has a non-empty R.txt and its manifest names a
            // package. Two AARs with the same package keep only the later R.txt.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                if (pkg != null) libRtxt.put(pkg, rtxt);
            }
        }
        // The app's resources go in a directory of their own. At 658 they are passed as the first
        // -S, and aapt v1 gives the leftmost match precedence, so the app overrides same-named
        // library resources.
        Path appRes = resRoot.resolve("app-0");
        copyRes(Paths.get(opt.get("res")), appRes, true);

        // Built on first use and then taken from the cache (see frameworkExtension).
        Path ext = frameworkExtension(work);

        Path symbols = work.resolve("symbols");
        deleteTree(symbols);
        Files.createDirectories(symbols.resolve("java"));
        // -m together with -J writes R.java into package directories. --auto-add-overlay lets the
        // later -S trees add resources that the first one lacks, instead of failing. The two -I
        // entries resolve framework references against both the real and the extension package.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", opt.get("manifest"), "-I", opt.get("framework"), "-I", ext.toString(),
                "-J", symbols.resolve("java").toString(), "--output-text-symbols", symbols.toString(),
                "-F", opt.get("apk"), "--min-sdk-version", "24", "--target-sdk-version", "34"));
        // The app's own assets directory is optional; the AARs' assets are added after it.
        if (Files.isDirectory(Paths.get(opt.get("assets")))) { cmd.add("-A"); cmd.add(opt.get("assets")); }
        for (Path d : assetDirs) { cmd.add("-A"); cmd.add(d.toString()); }
        cmd.add("-S"); cmd.add(appRes.toString());
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // The exact command line is saved so the aapt run can be repeated by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd));
        run(cmd);

        Path gen = Paths.get(opt.get("gen"));
        // The generated tree is wiped first, so R classes for packages that are no longer present
        // disappear.
        deleteTree(gen);
        writeR(symbols.resolve("R.txt"), libRtxt, gen);
    }

    /**
     * These are entries every jar carries for itself: its manifest, signature files, module-info
     * and the per-release copies under META-INF/versions. All jars are unzipped into one
     * directory, so each jar's copy would overwrite the one before it.
     */
    static boolean classEntry(String n) {
        return !n.equals("module-info.class") && !n.startsWith("META-INF/versions/") && !n.endsWith(".SF") && !n.endsWith(".RSA") && !n.endsWith(".DSA")
                && !n.equals("META-INF/MANIFEST.MF");
    }

    // ---- resources ----
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Both patterns are applied to raw XML text. MACRO's lazy body with DOTALL stops at the first
     * </macro>, even across lines.
     */
    static final Pattern PUBLIC_ID = Pattern.compile("<public\\s+type=\"id\"\\s+name=\"([^\"]+)\"");

    static void copyRes(Path in, Path out, boolean app) throws IOException {
        Files.createDirectories(out);
        if (!Files.isDirectory(in)) return;
        // First pass: macros are gathered from every values* directory, whatever its qualifier,
        // before any file is rewritten. A layout may then use a macro that the walk reaches later.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(in)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Set<String> declaredIds = new HashSet<>(), publicIds = new TreeSet<>();
        StringBuilder navAliases = new StringBuilder();
        for (Path f : files) {
            String dirName = f.getParent().getFileName().toString();
            String fileName = f.getFileName().toString();
            Path target = out.resolve(dirName).resolve(fileName);
            // Files that are not XML, such as images or fonts, are copied byte for byte, keeping
            // their qualifier directory.
            if (!fileName.endsWith(".xml")) {
                Files.createDirectories(target.getParent());
                Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String x = Files.readString(f);
            if (!macros.isEmpty()) x = replaceMacros(x, macros);
            if (dirName.startsWith("values")) {
                // Macro definitions are removed once expanded, and <id name=…> becomes the generic
                // <item type="id" …> form.
                x = MACRO.matcher(x).replaceAll("");
                x = x.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
                x = fixStyleables(x);
                // A dimen whose text ends in '%' becomes a generic item, e.g. <dimen
                // name="w">50%</dimen> turns into <item type="dimen" name="w">50%</dimen>.
                x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                Matcher m = Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\"").matcher(x);
                while (m.find()) declaredIds.add(m.group(1));
                m = PUBLIC_ID.matcher(x);
                while (m.find()) publicIds.add(m.group(1));
            } else if (dirName.startsWith("layout") || dirName.startsWith("menu") || dirName.startsWith("xml") || dirName.startsWith("navigation")) {
                // "@id/x" becomes "@+id/x", so a reference to an id that is declared nowhere
                // creates the id instead of failing to link.
                x = x.replaceAll("=\"@id/", "=\"@+id/");
            }
            // A navigation file is stored as an xml resource, and an alias keeps its navigation
            // name. For example, navigation/main.xml is written to xml/navigation__main.xml and
            // gains <item type="navigation" name="main">@xml/navigation__main</item>, so R still
            // gets navigation.main.
            if (dirName.startsWith("navigation")) {
                String n = fileName.replaceAll("\\.xml$", "");
                target = out.resolve("xml").resolve("navigation__" + fileName);
                navAliases.append("  <item type=\"navigation\" name=\"").append(n).append("\">@xml/navigation__").append(n).append("</item>\n");
            }
            Files.createDirectories(target.getParent());
            Files.writeString(target, x);
        }
        // Ids that are made <public> but never declared get an empty declaration in the generated
        // file, so each <public> entry has a resource behind it.
        publicIds.removeAll(declaredIds);
        StringBuilder gen = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n").append(navAliases);
        for (String id : publicIds) gen.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        gen.append("</resources>\n");
        // The generated file is written only when it has something to declare.
        if (navAliases.length() > 0 || !publicIds.isEmpty()) {
            Files.createDirectories(out.resolve("values"));
            Files.writeString(out.resolve("values").resolve("zz_generated.xml"), gen.toString());
        }
    }

    static String replaceMacros(String x, Map<String, String> macros) {
        // Each pass expands one level, so a macro whose body names another macro resolves on a
        // later pass. An unknown name is put back unchanged by getOrDefault, which keeps
        // contains() true; the cap of ten passes is what ends the loop then. quoteReplacement
        // keeps '$' and '\' in a macro body literal.
        for (int i = 0; i < 10 && x.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
            m.appendTail(sb);
            x = sb.toString();
        }
        return x;
    }

    /** Inside declare-styleable, android: attrs may not be redefined: drop their format and children. */
    static String fixStyleables(String x) {
        // Only attrs named android:… inside a declare-styleable block are touched. The first regex
        // handles self-closing tags, e.g. <attr name="android:textSize" format="dimension"/>
        // becomes <attr name="android:textSize"/>. The second regex, whose [^/]> skips
        // self-closing tags, handles attrs with enum or flag children. Attrs the library defines
        // itself keep their format.
        Matcher ds = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL).matcher(x);
        StringBuilder sb = new StringBuilder();
        while (ds.find()) {
            String block = ds.group();
            block = block.replaceAll("<attr\\s[^>]*?name=\"(android:[^\"]+)\"[^>]*?/>", "<attr name=\"$1\"/>");
            block = Pattern.compile("<attr\\s[^>]*?name=\"(android:[^\"]+)\"[^>]*?[^/]>.*?</attr>", Pattern.DOTALL).matcher(block).replaceAll("<attr name=\"$1\"/>");
            ds.appendReplacement(sb, Matcher.quoteReplacement(block));
        }
        ds.appendTail(sb);
        return sb.toString();
    }

    // ---- framework extension: public android resources newer than framework-res.apk ----
    static Path frameworkExtension(Path work) throws Exception {
        // The apk is cached: while it exists it is returned as is, even if the framework or
        // android-all options change.
        Path apk = work.resolve("framework-ext.apk");
        if (Files.exists(apk)) return apk;
        Set<String> known = new HashSet<>();
        // "aapt dump resources" lists each framework entry as "spec resource 0x…
        // android:type/name". These pairs are the resources the framework apk already has.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+)");
        for (String l : runOut(List.of("aapt", "dump", "resources", opt.get("framework"))).split("\n")) {
            Matcher m = spec.matcher(l);
            if (m.find()) known.add(m.group(1) + "/" + m.group(2));
        }
        // The null parent makes android.R load only from the android-all jar, not from this tool's
        // own class path. Class.forName is called with initialize false, and the constants are
        // then read through reflection.
        URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(opt.get("android-all")).toUri().toURL()}, null);
        StringBuilder pub = new StringBuilder(), decl = new StringBuilder();
        Map<String, Integer> typeIds = new HashMap<>();
        for (String type : List.of("attr", "color", "string", "id", "bool", "dimen", "array", "drawable", "integer", "style", "layout", "anim", "interpolator", "animator", "fraction", "plurals", "mipmap", "xml", "raw", "transition")) {
            Class<?> c;
            try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
            for (Field f : c.getFields()) {
                if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                // Style fields write '.' as '_', e.g. Theme_Material for Theme.Material, so both
                // spellings are checked against the known set.
                String rn = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
                if (known.contains(type + "/" + rn) || known.contains(type + "/" + f.getName())) continue;
                int id = f.getInt(null);
                // Bits 16–23 of a resource id are its type, e.g. 0x01050001 gives 0x05.
                int typeByte = (id >> 16) & 0xff;
                // The first field of a type fixes that type's id; any later field of the same type
                // with another type byte is dropped.
                if (typeByte != typeIds.computeIfAbsent(type, k -> typeByte)) continue; // aapt v1: one type id per type
                String def;
                switch (type) {
                    // An attr is declared with every basic format, so any value a library gives it
                    // will compile.
                    case "attr": def = "<attr name=\"" + rn + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"; break;
                    case "color": def = "<color name=\"" + rn + "\">#ff000000</color>"; break;
                    case "string": def = "<string name=\"" + rn + "\">" + rn + "</string>"; break;
                    case "id": def = "<item type=\"id\" name=\"" + rn + "\"/>"; break;
                    case "bool": def = "<bool name=\"" + rn + "\">false</bool>"; break;
                    case "dimen": def = "<dimen name=\"" + rn + "\">0dp</dimen>"; break;
                    case "integer": def = "<integer name=\"" + rn + "\">0</integer>"; break;
                    case "array": def = "<array name=\"" + rn + "\"/>"; break;
                    case "drawable": def = "<drawable name=\"" + rn + "\">#00000000</drawable>"; break;
                    case "style": def = "<style name=\"" + rn + "\"/>"; break;
                    // The other types (layout, anim, plurals and so on) get neither a declaration
                    // nor a public entry.
                    default: continue;
                }
                decl.append("  ").append(def).append('\n');
                // public.xml pins each resource to its exact id from android.R, so references
                // linked against this apk carry the framework's real ids.
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, rn, id));
            }
        }
        Path dir = work.resolve("framework-ext");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + decl + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + pub + "</resources>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(),
                "-F", apk.toString()));
        return apk;
    }

    // ---- R classes ----
    static void writeR(Path rtxt, Map<String, Path> libs, Path gen) throws IOException {
        // R.txt lines read "kind type name value", e.g. "int string app_name 0x7f0b0001" is keyed
        // "string app_name" → "int 0x7f0b0001". Styleable arrays have "int[]" as kind and a braced
        // list as value. The limit of 4 on split keeps that list whole.
        Map<String, String> finals = new LinkedHashMap<>(); // "type name" -> line rest (kind + value)
        for (String l : Files.readAllLines(rtxt)) {
            String[] p = l.split(" ", 4);
            if (p.length < 4) continue;
            finals.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        // The app's R holds every symbol aapt produced.
        writeRClass("com.prilavex.autoreply", finals.keySet(), finals, gen);
        // Each library's R lists only the symbols in its own R.txt, but takes their values from
        // the app's final table, so library code and app code agree on every id. A library with
        // the app's package is skipped so the app's R is not overwritten.
        for (Map.Entry<String, Path> e : libs.entrySet()) {
            if (e.getKey().equals("com.prilavex.autoreply")) continue;
            Set<String> keys = new LinkedHashSet<>();
            for (String l : Files.readAllLines(e.getValue())) {
                String[] p = l.split(" ", 4);
                if (p.length >= 4) keys.add(p[1] + " " + p[2]);
            }
            writeRClass(e.getKey(), keys, finals, gen);
        }
    }

    static void writeRClass(String pkg, Collection<String> keys, Map<String, String> finals, Path gen) throws IOException {
        // The TreeMap writes the inner classes in alphabetical order of type.
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String k : keys) {
            String type = k.substring(0, k.indexOf(' ')), name = k.substring(k.indexOf(' ') + 1);
            String v = finals.get(k);
            String line;
            // A symbol that the final table lacks still gets a field so library code compiles: an
            // empty array for a styleable without '_', which is the array itself, and 0 for
            // everything else, including indices such as Foo_bar.
            if (v == null) {
                boolean arr = type.equals("styleable") && !name.contains("_");
                line = arr ? "public static final int[] " + name + " = {};" : "public static final int " + name + " = 0;";
            } else if (v.startsWith("int[] ")) {
                line = "public static final int[] " + name + " = " + v.substring(6) + ";";
            } else {
                line = "public static final int " + name + " = " + v.substring(4) + ";";
            }
            byType.computeIfAbsent(type, t -> new StringBuilder()).append("    ").append(line).append('\n');
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        sb.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    // ---- helpers ----
    static String manifestPackage(Path manifest) throws IOException {
        // The first package="…" anywhere in the manifest is taken. A missing file or a manifest
        // with no package gives null.
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static boolean hasFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
    }

    interface Filter { boolean keep(String name); }

    static void unzip(Path zip, Path out, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.keep(e.getName()))) continue;
                // An entry whose normalized path lands outside out, such as "../x", is skipped.
                // Later entries overwrite earlier files of the same path.
                Path t = out.resolve(e.getName()).normalize();
                if (!t.startsWith(out)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // In reverse sort order a child path comes before its parent, so each directory is
            // empty by the time it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    /**
     * Lines of aapt output that match this pattern, and blank lines, are not echoed by run.
     */
    static final Pattern NOISE = Pattern.compile("ResourceType|Package not found for resource #01|entry count inconsistent|nothing matches overlay file|^\\s*$");

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout, and the output is read to the end before waitFor, so a
        // full pipe can't stall the child. A nonzero exit throws and names only the first two
        // words of the command.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        for (String l : out.split("\n")) if (!NOISE.matcher(l).find()) System.err.println(l);
        if (rc != 0) throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed: " + rc);
    }

    static String runOut(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The exit code is not checked; the caller gets whatever the command printed.
        p.waitFor();
        return out;
    }
}
