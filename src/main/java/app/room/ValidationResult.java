/*
 * An immutable validity flag and message returned by validateMigration.
 */
package app.room;

public final class ValidationResult {
    public final boolean valid;
    public final String message;

    public ValidationResult(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
    }
}
