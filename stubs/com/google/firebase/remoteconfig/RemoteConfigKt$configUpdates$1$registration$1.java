// Stand-in for Firebase Remote Config (firebase-config is not served): the step of the
// configUpdates flow that passes a config update on to the flow's channel.
package com.google.firebase.remoteconfig;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;

/** The update listener's body inside configUpdates: sends each update into the flow. */
public final class RemoteConfigKt$configUpdates$1$registration$1 {
    private RemoteConfigKt$configUpdates$1$registration$1() {
    }

    @SuppressWarnings("unchecked")
    public static void a(Object producer, ConfigUpdate update) {
        if (!(producer instanceof SendChannel)) {
            throw new IllegalArgumentException("not a channel of config updates: " + producer);
        }
        ChannelsKt.trySendBlocking((SendChannel<Object>) producer, update);
    }
}
