// Stand-in for Firebase Remote Config (firebase-config is not served): there is no config
// server, so fetching yields the in-app defaults (set from an XML resource) and activating them
// completes successfully; real-time updates are not available.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.Map;

/**
 * Fetches the config. With no config server, a fetch answers the defaults it was given.
 */
public class ConfigFetchHandler {
    private volatile ConfigContainer defaults;

    public ConfigFetchHandler(ConfigContainer defaults) {
        this.defaults = defaults;
    }

    public void setDefaults(ConfigContainer defaults) {
        this.defaults = defaults;
    }

    /** Fetches now; the task answers the fetched values. */
    public Task<FetchResponse> fetch() {
        return Tasks.forResult(new FetchResponse(defaults));
    }

    /** The continuation after the cache check: fetches at the given time. */
    public static Task<FetchResponse> c(ConfigFetchHandler handler, Date fetchTime, Task<?> previous) {
        return handler.fetch();
    }

    /** The continuation of a fetch with custom request headers (there is no request to add them to). */
    public static Task<FetchResponse> d(ConfigFetchHandler handler, Map<String, String> customHeaders, Task<?> previous) {
        return handler.fetch();
    }

    /** The continuation after the fetched values were stored: answers the fetch response. */
    public static Task<FetchResponse> b(FetchResponse response, ConfigContainer stored) {
        return Tasks.forResult(response);
    }

    /** The outcome of a fetch: the fetched values. */
    public static class FetchResponse {
        private final ConfigContainer fetchedConfigs;

        public FetchResponse(ConfigContainer fetchedConfigs) {
            this.fetchedConfigs = fetchedConfigs;
        }

        public ConfigContainer getFetchedConfigs() {
            return fetchedConfigs;
        }
    }
}
