package app.cookie;

import app.attribute.AttributeHandler;

/** A cookie specification made of attribute handlers. */
public class DialogflowContinuation extends HandlerChain {
    public DialogflowContinuation(AttributeHandler[] handlers, int kind) {
        super(handlers, kind);
    }
}
