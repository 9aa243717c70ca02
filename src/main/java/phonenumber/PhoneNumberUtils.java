/*
 * Sets up metadata loading for phone-number data: the constructor creates a parser and a
 * key-prefixed source over the phone-number metadata resource path, and keeps both in public
 * fields.
 */
package phonenumber;

import app.metadata.MetadataParser;
import app.metadata.DefaultMetadataProvider;

import app.provider.MetadataProvider;

import app.profile.KeyPrefixer;
import app.profile.ProfileTask;

import java.util.concurrent.ConcurrentHashMap;

import app.core2.MultiHolder;

public final class PhoneNumberUtils {
    public final MetadataParser protoParser;
    public final KeyPrefixer phoneNumberMetadataSource;

    // Builds one instance when the class is loaded
    static {
        // The instance is built only for its constructor's effects and is not stored.
        new PhoneNumberUtils(new DefaultMetadataProvider());
    }

    public PhoneNumberUtils(MetadataProvider phoneNumberMetadataProvider) {
        this.protoParser = new MetadataParser();
        // Of the three resource-path sources built here, only this one is kept in a field.
        this.phoneNumberMetadataSource = new KeyPrefixer("/io/michaelrocks/libphonenumber/android/data/PhoneNumberMetadataProto");
        new KeyPrefixer("/io/michaelrocks/libphonenumber/android/data/ShortNumberMetadataProto");
        new KeyPrefixer("/io/michaelrocks/libphonenumber/android/data/PhoneNumberAlternateFormatsProto");

        new MultiHolder(new ProfileTask(1, false));
        new MultiHolder(new ProfileTask(0, false));
        new ConcurrentHashMap();
        new ConcurrentHashMap();
        new ConcurrentHashMap();
        new ConcurrentHashMap();
        new ConcurrentHashMap();
    }
}
