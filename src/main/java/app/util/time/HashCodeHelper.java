/*
 * Computes one field step of a hash and offers it under four names. hashField, multiplyAddMultiply
 * and combineHashCode all delegate to combine, so all four always return the same value.
 */
package app.util.time;

/**
 * The field step of a generated message's hashCode: the running hash times [fieldMultiplier]
 * plus the field number, times [valueMultiplier]; the caller then adds the value's hash.
 */
public final class HashCodeHelper {
    private HashCodeHelper() {
    }

    public static int combine(int hash, int fieldMultiplier, int fieldNumber, int valueMultiplier) {
        // Int arithmetic wraps on overflow. For hash 7, fieldMultiplier 37, field 2 and
        // valueMultiplier 53 the result is (259 + 2) × 53 = 13833.
        return (fieldMultiplier * hash + fieldNumber) * valueMultiplier;
    }

    public static int hashField(int hash, int fieldMultiplier, int fieldNumber, int valueMultiplier) {
        return combine(hash, fieldMultiplier, fieldNumber, valueMultiplier);
    }

    public static int multiplyAddMultiply(int hash, int fieldMultiplier, int fieldNumber, int valueMultiplier) {
        return combine(hash, fieldMultiplier, fieldNumber, valueMultiplier);
    }

    public static int combineHashCode(int hash, int fieldMultiplier, int fieldNumber, int valueMultiplier) {
        return combine(hash, fieldMultiplier, fieldNumber, valueMultiplier);
    }
}
