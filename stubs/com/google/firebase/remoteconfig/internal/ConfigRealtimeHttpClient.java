// Stand-in for Firebase Remote Config (firebase-config is not served): there is no config
// server, so fetching yields the in-app defaults (set from an XML resource) and activating them
// completes successfully; real-time updates are not available.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

/** The real-time update connection; there is no server to connect to. */
public class ConfigRealtimeHttpClient {
    /** The continuation that would open the stream once the installation id and token are ready. */
    public static Task<Object> a(ConfigRealtimeHttpClient client, Task<?> installationId, Task<?> installationToken) {
        return Tasks.forException(new FirebaseRemoteConfigException("Real-time config updates are not available."));
    }
}
