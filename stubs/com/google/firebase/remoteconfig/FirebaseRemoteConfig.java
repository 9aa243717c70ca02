// Stand-in for Firebase Remote Config (firebase-config is not served): there is no config
// server, so fetching yields the in-app defaults (set from an XML resource) and activating them
// completes successfully; real-time updates are not available.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The app's remote config. Values come from the defaults; fetchAndActivate "fetches" them (there
 * is no server) and makes them the active values.
 */
public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final ConfigFetchHandler fetchHandler;
    private volatile ConfigContainer defaults = new ConfigContainer(new HashMap<>());
    private volatile ConfigContainer fetched;
    private volatile ConfigContainer active = defaults;

    FirebaseRemoteConfig(Context context) {
        this.context = context;
        this.fetchHandler = new ConfigFetchHandler(defaults);
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig(applicationContext());
        return instance;
    }

    /** The default FirebaseApp's context, or the running application's when Firebase is not set up. */
    private static Context applicationContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notInitialized) {
            // Unlike the SDK, which throws when Firebase is not initialized, this falls back to
            // the running Application found by reflection and rethrows the original
            // IllegalStateException only if that lookup fails.
            try {
                return (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw notInitialized;
            }
        }
    }

    /** Sets the defaults from an XML resource: a defaultsMap of entry elements, each a key and a value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        // Parses on the calling thread and returns an already-completed task, unlike the SDK,
        // which stores the defaults in the background; any parse error gives a failed task instead
        // of a throw.
        try {
            Map<String, String> values = new HashMap<>();
            XmlResourceParser parser = context.getResources().getXml(resourceId);
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) values.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                }
            }
            parser.close();
            ConfigContainer container = new ConfigContainer(values);
            defaults = container;
            fetchHandler.setDefaults(container);
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Fetches the values and activates them; true when the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        return fetchHandler.fetch().onSuccessTask(response -> {
            fetched = response.getFetchedConfigs();
            return activate();
        });
    }

    /** Makes the last fetched values active; true when they differ from the active ones. */
    public Task<Boolean> activate() {
        ConfigContainer toActivate = fetched;
        // Compares the values themselves, where the SDK compares fetch times; so a fetch that
        // returns the active values again activates nothing and yields false.
        if (toActivate == null || toActivate.getConfigs().equals(active.getConfigs())) {
            return Tasks.forResult(false);
        }
        active = toActivate;
        return Tasks.forResult(true);
    }

    private String value(String key) {
        String value = active.getConfigs().get(key);
        return value != null ? value : defaults.getConfigs().get(key);
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        if (value != null) {
            if (TRUE.matcher(value).matches()) return true;
            if (FALSE.matcher(value).matches()) return false;
        }
        return false;
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : "";
    }

    /**
     * There is no real-time update stream: the listener hears that once, on the main thread, and
     * no update follows.
     */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new FirebaseRemoteConfigException("Real-time config updates are not available.")));
        return () -> { };
    }
}
