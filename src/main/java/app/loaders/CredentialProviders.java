package app.loaders;

import android.content.Context;

import androidx.credentials.CredentialProvider;
import androidx.credentials.CredentialProviderFactory;
import androidx.credentials.GetCredentialRequest;

/** Asks the credential library for the provider serving a request (its factory is Java-visible only). */
public final class CredentialProviders {
    private CredentialProviders() {
    }

    /** The provider for a get request, or for any request when [request] is not one; null when none. */
    public static CredentialProvider bestProvider(Context context, Object request) {
        CredentialProviderFactory factory = new CredentialProviderFactory(context);
        if (request instanceof GetCredentialRequest) {
            return factory.getBestAvailableProvider(request, true);
        }
        return factory.getBestAvailableProvider(true);
    }
}
