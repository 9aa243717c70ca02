package app.cookie;

import app.attribute.AttributeHandler;

/** Handles one cookie attribute: kind 0 max-age, 2 secure, 3 comment, 5 path; or the expires attribute with its date patterns. */
public class ValueHandler implements AttributeHandler {
    public final int kind;
    public final String[] datePatterns;

    public ValueHandler(int kind) {
        this.kind = kind;
        this.datePatterns = null;
    }

    public ValueHandler(String[] datePatterns) {
        this.kind = 1;
        this.datePatterns = datePatterns;
    }

    @Override
    public String attributeName() {
        switch (kind) {
            case 0:
                return "max-age";
            case 1:
                return "expires";
            case 2:
                return "secure";
            case 3:
                return "comment";
            default:
                return "path";
        }
    }
}
