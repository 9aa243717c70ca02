/*
 * Static entry points that each pass straight through to one library function: Room's column
 * lookup on a prepared statement, Kotlin's class mapping, the credentials DOM exception factory,
 * and the EasyPermissions checks, requests and result dispatch. The members share no state and
 * need no call order, except that y0 takes the results of a request such as the one C0 starts,
 * matched by request code.
 */
package B1;

import android.content.Context;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException;
import androidx.credentials.internal.FrameworkClassParsingException;
import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import app.storage.SqlStatement;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * R8 merged several static helpers of the served libraries into this one class; each member hands
 * on to the library function it stands for.
 */
public final class a_2 {
    /**
     * Never instantiated; every member is static.
     */
    private a_2() {
    }

    /**
     * Column index of name in the statement's result (Room's getColumnIndexOrThrow). A name that
     * only exists quoted in backticks is found too; a missing column throws.
     */
    public static int r0(SqlStatement statement, String name) {
        // Collects every column name in position order, so an array position is the column index
        // the statement uses.
        String[] columns = new String[statement.getColumnCount()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = statement.getColumnName(i);
        }
        // An exact match wins first; for columns [id, `name`], "id" gives 0 at once, while "name"
        // is only found on the backtick retry and gives 1.
        int index = Arrays.asList(columns).indexOf(name);
        if (index < 0) {
            index = Arrays.asList(columns).indexOf("`" + name + "`");
        }
        if (index >= 0) {
            return index;
        }
        // The message lists every name the statement has, so a misspelled column can be compared
        // against them; a statement with no columns lists [].
        throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: " + Arrays.toString(columns));
    }

    /** The Java class of a Kotlin class (JvmClassMapping's .java). */
    public static Class<?> s0(KClass<?> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
    }

    /** GetPublicKeyCredentialDomException.createFrom: the exception for a DOM error type. */
    public static GetCredentialException l0(String type, String message) throws V.a_2 {
        try {
            return GetPublicKeyCredentialDomException.createFrom(type, message);
        } catch (Exception e) {
            // createFrom throws the library's FrameworkClassParsingException (not declared, so
            // caught as Exception here) for a type it cannot parse.
            if (e instanceof FrameworkClassParsingException) {
                // The parsing failure becomes the checked V.a_2 that this method declares, so
                // callers must handle a DOM error type the library cannot map.
                throw new V.a_2();
            }
            throw (RuntimeException) e;
        }
    }

    /** EasyPermissions.hasPermissions */
    public static boolean v0(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    /** EasyPermissions.requestPermissions from a fragment. */
    public static void C0(Fragment host, String rationale, int requestCode, String... perms) {
        EasyPermissions.requestPermissions(host, rationale, requestCode, perms);
    }

    /** EasyPermissions.somePermissionPermanentlyDenied */
    public static boolean F0(Fragment host, List<String> perms) {
        return EasyPermissions.somePermissionPermanentlyDenied(host, perms);
    }

    /**
     * EasyPermissions.onRequestPermissionsResult: tells receivers that are permission callbacks
     * (EasyPermissions.PermissionCallbacks) which permissions were granted or denied, and runs their
     * @AfterPermissionGranted methods for the request code when all were granted.
     */
    public static void y0(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        // The arrays are parallel, so grantResults[i] is the outcome for permissions[i], and each
        // receiver is handled on its own.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }
}
