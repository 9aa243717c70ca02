package app.cookie;

import app.attribute.AttributeHandler;

/** Handles the path attribute of a cookie (kind 13). */
public class FlagHandler implements AttributeHandler {
    public final int kind;

    public FlagHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    @Override
    public String attributeName() {
        return "path";
    }
}
