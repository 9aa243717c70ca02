/*
 * The scopes form a chain through parent, so the writer can find its enclosing level and
 * indentation; only hasValues changes after construction.
 */
package app.json;

/**
 * One nesting level of a JSON writer: kind 1 the document, 2 an object, 3 an array; hasValues is
 * set once a value was written at this level. The document level has no parent.
 */
public final class JsonScope {
   public final JsonScope parent;
   public final int kind;
   public final String indent;
   public boolean hasValues;

   public JsonScope(JsonScope parent, int kind, String indent) {
      this.parent = parent;
      this.kind = kind;
      this.indent = indent;
   }
}
