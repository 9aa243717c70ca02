// Stand-in for Firebase Remote Config (firebase-config is not served): there is no config
// server, so fetching yields the in-app defaults (set from an XML resource) and activating them
// completes successfully; real-time updates are not available.
package com.google.firebase.remoteconfig.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A set of config values (key to string value). */
public class ConfigContainer {
    private final Map<String, String> configs;

    public ConfigContainer(Map<String, String> configs) {
        this.configs = Collections.unmodifiableMap(new HashMap<>(configs));
    }

    public Map<String, String> getConfigs() {
        return configs;
    }
}
