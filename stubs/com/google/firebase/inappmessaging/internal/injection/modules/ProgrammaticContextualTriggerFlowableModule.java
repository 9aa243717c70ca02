// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): there are no
// campaigns, so no in-app message is ever triggered or shown.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;

/** Turns programmatic triggers into a stream of trigger names. */
public class ProgrammaticContextualTriggerFlowableModule {
    private final ProgramaticContextualTriggers triggers;
    private V4.f_2 emitter;

    public ProgrammaticContextualTriggerFlowableModule(ProgramaticContextualTriggers triggers) {
        this.triggers = triggers;
    }

    /** The stream was subscribed: later triggers go to this emitter. */
    public static void b(ProgrammaticContextualTriggerFlowableModule module, g5.i_2 emitter) {
        module.emitter = emitter;
    }

    /** Pushes one trigger name into the emitter. */
    public static void a(V4.f_2 emitter, String trigger) {
        emitter.onNext(trigger);
    }
}
