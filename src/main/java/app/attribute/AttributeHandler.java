/*
 * Declares the handler of one cookie attribute, named by the string it returns.
 */
package app.attribute;

/** Handles one attribute of a cookie. */
public interface AttributeHandler {
    String attributeName();
}
