/*
 * Acts as a multi-role handler whose behaviour is picked by the integer kind fixed at
 * construction. Depending on kind, it selects a continuation value, names a cookie-style
 * attribute, or labels itself in toString. It also logs install result codes and a
 * compressed-profile diagnostic under one tag. Many interface methods are empty or return a
 * constant, and most of the rest branch on kind. Kind 3 silences both logging paths. The int and
 * string-array constructors also build handler chains and continuations from further ProfileTask
 * instances.
 */
package app.profile;

import app.attribute.AttributeHandler;
import app.bitmap.BitmapSink;
import app.cookie.DialogflowContinuation;
import app.cookie.FlagHandler;
import app.cookie.HandlerChain;
import app.cookie.ValueHandler;
import app.gemini.GeminiContinuation;
import app.geometry.GeometryProtoMapper;
import app.image.ImageRequest;
import app.installer.ResultListener;
import app.service.Shutdownable;
import app.spec.SpecProvider;
import app.store.EntryStore;

import android.graphics.Bitmap;
import android.util.Log;

public class ProfileTask implements SpecProvider, app.lookup.ConstantsLookup, ResultListener, EntryStore, AttributeHandler, BitmapSink, Shutdownable, app.logspi.ContextAdapter, kotlin.coroutines.CoroutineContext.Key {

    /**
     * Log tag shared by reportResultCode and logDiagnosticCompressed.
     */
    private static final String TAG = "ProfileInstaller";

    private static final String DIAGNOSTIC_PROFILE_IS_COMPRESSED = "DIAGNOSTIC_PROFILE_IS_COMPRESSED";

    private static final int RESULT_INSTALL_SUCCESS = 1;
    private static final int RESULT_ALREADY_INSTALLED = 2;
    private static final int RESULT_UNSUPPORTED_ART_VERSION = 3;
    private static final int RESULT_NOT_WRITABLE = 4;
    private static final int RESULT_DESIRED_FORMAT_UNSUPPORTED = 5;
    private static final int RESULT_BASELINE_PROFILE_NOT_FOUND = 6;
    private static final int RESULT_IO_EXCEPTION = 7;
    private static final int RESULT_PARSE_EXCEPTION = 8;
    private static final int RESULT_INSTALL_SKIP_FILE_SUCCESS = 10;
    private static final int RESULT_DELETE_SKIP_FILE_SUCCESS = 11;

    /**
     * Drives every kind-dependent method; each constructor sets it once, and the string-array
     * constructor forces it to 14.
     */
    public final int kind;

    /**
     * Kind 0 takes the continuation's primary value; every other kind, including 1, takes the
     * secondary value.
     */
    public Object selectValue(GeminiContinuation continuation) {
        switch (kind) {
            case 0:
                return continuation.primaryValue;
            default:
                return continuation.secondaryValue;
        }
    }

    /**
     * Kinds 12, 19 and 23 share "domain", and any kind without its own case, such as 0 or 26,
     * falls back to "version".
     */
    @Override
    public String attributeName() {
        switch (kind) {
            case 12:
            case 19:
            case 23:
                return "domain";
            case 13:
                return "path";
            case 21:
                return "commenturl";
            case 22:
                return "discard";
            case 24:
                return "port";
            default:
                return "version";
        }
    }

    private void clearState() {
    }

    @Override
    public void put(String key, String value) {
    }

    /**
     * Returns null whatever the kind.
     */
    @Override
    public GeometryProtoMapper getSpec() {
        return null;

    }

    /** The key a registry entry is kept under in the caches of ProfileCaches: its name. */
    @Override
    public Object getSpec(app.entries.RegistryEntry entry) {
        return entry.name;
    }

    @Override
    public void clear() {
    }

    /**
     * Logs a result code unless kind is 3: the code is first turned into its constant's name, then
     * routed to error or debug level.
     */
    @Override
    public void reportResultCode(int code, Object data) {
        // Only a default branch exists, so every code reaches the kind check.
        switch (code) {
            default:
                switch (kind) {
                    case 3:
                        return;
                    default:
                        String message;

                            switch (code) {
                                case RESULT_INSTALL_SUCCESS:
                                    message = "RESULT_INSTALL_SUCCESS";
                                    break;
                                case RESULT_DELETE_SKIP_FILE_SUCCESS:
                                    message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                                    break;
                                case RESULT_INSTALL_SKIP_FILE_SUCCESS:
                                    message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                                    break;
                                case RESULT_PARSE_EXCEPTION:
                                    message = "RESULT_PARSE_EXCEPTION";
                                    break;
                                case RESULT_IO_EXCEPTION:
                                    message = "RESULT_IO_EXCEPTION";
                                    break;
                                case RESULT_BASELINE_PROFILE_NOT_FOUND:
                                    message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                                    break;
                                case RESULT_DESIRED_FORMAT_UNSUPPORTED:
                                    message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                                    break;
                                case RESULT_NOT_WRITABLE:
                                    message = "RESULT_NOT_WRITABLE";
                                    break;
                                case RESULT_UNSUPPORTED_ART_VERSION:
                                    message = "RESULT_UNSUPPORTED_ART_VERSION";
                                    break;
                                case RESULT_ALREADY_INSTALLED:
                                    message = "RESULT_ALREADY_INSTALLED";
                                    break;
                                default:
                                    // Unlisted codes, such as 9 or 0, get an empty message but are
                                    // still logged at debug level.
                                    message = "";
                            }
                        // Parse, I/O and missing-profile codes log at error level with data as the
                        // throwable, so data must be a Throwable or null or the cast throws
                        // ClassCastException.
                        switch (code) {
                            case RESULT_PARSE_EXCEPTION:
                            case RESULT_IO_EXCEPTION:
                            case RESULT_BASELINE_PROFILE_NOT_FOUND:
                                Log.e(TAG, message, (Throwable) data);
                                return;
                            default:
                                // Every other code logs at debug level and ignores data; code 2,
                                // for example, logs "RESULT_ALREADY_INSTALLED".
                                Log.d(TAG, message);

                        }

                }
        }
    }

    @Override
    public void prepare() {
    }

    @Override
    public void onBitmap(ImageRequest request, Bitmap bitmap) {
    }

    /**
     * Only records kind and ignores the boolean; the nested instances in the other constructors
     * use this form, so they build nothing further.
     */
    public ProfileTask(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Besides recording kind, builds a HandlerChain for kinds 16, 18 and 20 and an
     * attribute-handler continuation for 25. Any other kind builds a separate kind-14 instance
     * with the default date pattern.
     */
    public ProfileTask(int i) {
        this.kind = i;
        switch (i) {
            case 16:
                new HandlerChain(0, null);
                return;
            case 18:
                new HandlerChain(2, null);
                return;
            case 20:
                new HandlerChain(null, false);
                return;
            case 25:
                new DialogflowContinuation(new AttributeHandler[]{new ProfileTask(26, false), new FlagHandler(13, false), new ProfileTask(23, false), new ProfileTask(24, false), new ValueHandler(
                        2), new ValueHandler(3), new ValueHandler(0), new ValueHandler(HandlerChain.defaults), new ProfileTask(21, false), new ProfileTask(22, false)}, 1);
                return;
            default:
                new ProfileTask(null, false);
                return;
        }
    }

    /**
     * For kind 2, throw null raises NullPointerException, yet the finally block still runs
     * super.finalize; other kinds just call super.finalize.
     */
    @Override
    public void finalize() {
        try {
            int i = this.kind;
            if (i != 2) {
                super.finalize();
                return;
            }
            try {
                throw null;
            } finally {
                super.finalize();
            }
        } catch (Throwable thrown) {
            // Rethrows whatever escaped, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throwing null raises NullPointerException on every call.
     */
    @Override
    public void shutdown() {
        throw null;
    }

    @Override
    public void logDiagnosticCompressed() {
        // Kind 3 stays silent here too, as in reportResultCode.
        switch (kind) {
            case 3:
                return;
            default:
                Log.d(TAG, DIAGNOSTIC_PROFILE_IS_COMPRESSED);
        }
    }

    /**
     * Only kind 14, which the string-array constructor sets, has a fixed label; other kinds use
     * Object's default form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 14:
                return "best-match";
            default:
                return super.toString();
        }
    }

    /**
     * Fixes kind at 14 and builds one continuation and two handler chains from ProfileTask and
     * ValueHandler instances.
     */
    public ProfileTask(String[] strArr, boolean z) {
        this.kind = 14;
        new DialogflowContinuation(new AttributeHandler[]{new ProfileTask(26, false), new ProfileTask(13, false), new ProfileTask(23, false), new ProfileTask(24, false), new ValueHandler(
                2), new ValueHandler(3), new ValueHandler(0), new ProfileTask(21, false), new ProfileTask(22, false)}, 1);
        new HandlerChain(new AttributeHandler[]{new ValueHandler(5), new ProfileTask(13, false), new ProfileTask(19, false), new ValueHandler(
                2), new ValueHandler(3), new ValueHandler(0)}, 1);
        // The caller's array is cloned so later edits to it do not reach the handler; a null array
        // falls back to a single date pattern.
        new HandlerChain(new AttributeHandler[]{new ProfileTask(12, false), new ProfileTask(13, false), new ValueHandler(
                3), new ValueHandler(0),
                new ValueHandler(strArr != null ? (String[]) strArr.clone() : new String[]{"EEE, dd-MMM-yy HH:mm:ss z"})}, 2);
    }

    private void handleResult(int i, Object obj) {
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave methods that do not declare it, and
        // the return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
