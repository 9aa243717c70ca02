/*
 * Builds prefixed keys: the constructor appends an underscore to the given prefix, and buildKey
 * accepts only values whose string form is one or more Unicode letters or digits.
 */
package app.profile;

import app.base.CsvUtils;

import java.util.regex.Pattern;

public final class KeyPrefixer implements KeyFactory {

    public static final Pattern alphanumericPattern = Pattern.compile("^[\\p{L}\\p{N}]+$");

    public final String prefix;

    public KeyPrefixer(String str) {
        this.prefix = str.concat("_");
    }

    /**
     * With prefix "user", the value 42 yields "user_42"; "a-b" or an empty string fails the
     * pattern and throws IllegalArgumentException.
     */
    public final String buildKey(Object obj) {
        String objectString = obj.toString();
        if (alphanumericPattern.matcher(objectString).matches()) {
            return this.prefix + obj;
        }
        throw new IllegalArgumentException(CsvUtils.concat("Invalid key: ", objectString));
    }
}
