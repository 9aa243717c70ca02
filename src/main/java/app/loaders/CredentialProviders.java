/*
 * Prefers a provider class that the app names in its own service meta-data, made by reflection and
 * used only if it is available on the device. Otherwise it defers to CredentialProviderFactory,
 * which uses the request-aware selection only for get requests. Lookup failures give null instead
 * of throwing.
 */
package app.loaders;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import androidx.credentials.CredentialProvider;
import androidx.credentials.CredentialProviderFactory;
import androidx.credentials.GetCredentialRequest;

/** Asks the credential library for the provider serving a request (its factory is Java-visible only). */
public final class CredentialProviders {
    private CredentialProviders() {
    }

    /**
     * The provider for a get request, or for any request when [request] is not one; null when none.
     * The Google provider the manifest declares comes first: the framework's Credential Manager
     * (API 34+) would otherwise be chosen, and it answers only where a system provider is set up.
     */
    public static CredentialProvider bestProvider(Context context, Object request) {
        CredentialProvider declared = declaredProvider(context);
        // A declared provider that is not available is skipped, not returned.
        if (declared != null && declared.isAvailableOnDevice()) {
            return declared;
        }
        CredentialProviderFactory factory = new CredentialProviderFactory(context);
        if (request instanceof GetCredentialRequest) {
            return factory.getBestAvailableProvider(request, true);
        }
        return factory.getBestAvailableProvider(true);
    }

    /** The provider class named by the manifest's CREDENTIAL_PROVIDER_KEY meta-data, or null. */
    private static CredentialProvider declaredProvider(Context context) {
        try {
            // GET_META_DATA is needed for service.metaData to be filled in.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES | PackageManager.GET_META_DATA);
            if (info.services == null) {
                return null;
            }
            // The first service that carries the key wins.
            for (ServiceInfo service : info.services) {
                String name = service.metaData == null ? null : service.metaData.getString(PROVIDER_KEY);
                if (name != null) {
                    // Needs a public constructor taking one Context; a missing class, any other
                    // constructor or a non-provider type throws and is caught below.
                    return (CredentialProvider) Class.forName(name).getConstructor(Context.class).newInstance(context);
                }
            }
        } catch (Exception e) {
            // Reflection or package lookup failures count as having no declared provider.
            return null;
        }
        return null;
    }

    private static final String PROVIDER_KEY = "androidx.credentials.CREDENTIAL_PROVIDER_KEY";
}
