// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;

/** Sends engagement events over the data transport. */
public class TransportClientModule {
    @SuppressWarnings("unchecked")
    public static void a(Transport transport, byte[] event) {
        transport.send(Event.ofData(event));
    }
}
