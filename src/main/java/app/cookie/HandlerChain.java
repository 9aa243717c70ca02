package app.cookie;

import app.attribute.AttributeHandler;

/** A cookie specification: the handlers of its attributes. */
public class HandlerChain {
    /** The date patterns of the expires attribute. */
    public static final String[] defaults = {"EEE, dd MMM yyyy HH:mm:ss zzz", "EEE, dd-MMM-yy HH:mm:ss zzz", "EEE MMM d HH:mm:ss yyyy"};

    public final AttributeHandler[] handlers;
    public final int kind;

    public HandlerChain(AttributeHandler[] handlers, int kind) {
        this.handlers = handlers != null ? handlers : new AttributeHandler[0];
        this.kind = kind;
    }

    public HandlerChain(int kind, String[] datePatterns) {
        this(new AttributeHandler[] {new ValueHandler(datePatterns != null ? datePatterns : defaults)}, kind);
    }

    public HandlerChain(String[] datePatterns, boolean oneHeader) {
        this(new AttributeHandler[] {new ValueHandler(datePatterns != null ? datePatterns : defaults)}, oneHeader ? 1 : 0);
    }
}
