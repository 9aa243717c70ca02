/*
 * Static helpers around typed Android API calls: reading typed extras from a Bundle or Intent,
 * building package-info flags, and registering back callbacks at two priorities.
 */
package spreadsheet;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.inmobi.media.R6_2;
import com.prilavex.autoreply.models.ActiveSpreadSheetModel;

import java.io.Serializable;

public abstract class ApiCompat {

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        // A flag value of 0 requests no extra package information.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static OnBackInvokedCallback asBackCallback(Object backCallbackOrNull) {
        // A plain cast: null passes through, and any other non-callback object throws
        // ClassCastException.
        return (OnBackInvokedCallback) backCallbackOrNull;
    }

    public static Serializable getActiveSpreadSheet(Bundle bundle) {
        // The typed lookup yields null when the key is missing or holds a value of another type.
        return bundle.getSerializable("ARG_ACTIVE_SPREADSHEET", ActiveSpreadSheetModel.class);
    }

    public static Object getTelemetryControlInfo(Intent intent) {
        return intent.getParcelableExtra("lpTelemetryControlInfo", R6_2.class);
    }

    public static Object getProviderData(Bundle bundle) {
        return bundle.getParcelable("androidx.identitycredentials.BUNDLE_KEY_PROVIDER_DATA", Intent.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher owner, OnBackInvokedCallback d) {
        // 0 is the default priority; callbacks at higher priority are invoked first.
        owner.registerOnBackInvokedCallback(0, d);
    }

    public static void registerBackCallbackOverlay(OnBackInvokedDispatcher owner, OnBackInvokedCallback d) {
        // 1,000,000 is the overlay priority, so this callback runs ahead of ones added through
        // registerBackCallback.
        owner.registerOnBackInvokedCallback(1_000_000, d);
    }

    public static Object getProfilePictureUri(Bundle bundle) {
        return bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI",
                Uri.class);
    }
}
