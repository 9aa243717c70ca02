// Stand-in for Firebase Remote Config (firebase-config is not served): there is no config
// server, so fetching yields the in-app defaults (set from an XML resource) and activating them
// completes successfully; real-time updates are not available.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

/** The default FirebaseRemoteConfig instance. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
