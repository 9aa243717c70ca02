// Stand-in for Firebase Remote Config (firebase-config is not served): there is no config
// server, so fetching yields the in-app defaults (set from an XML resource) and activating them
// completes successfully; real-time updates are not available.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.BiConsumer;

/** Reads config values; a tells a listener which key was read from which container. */
public class ConfigGetParameterHandler {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(BiConsumer listener, String key, ConfigContainer container) {
        listener.accept(key, container);
    }
}
