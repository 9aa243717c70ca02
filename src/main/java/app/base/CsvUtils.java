/*
 * Static helpers for sizing maps and joining strings; the private constructor keeps the class from
 * being instantiated.
 */
package app.base;

/** Small string and size helpers. */
public final class CsvUtils {
   private CsvUtils() {
   }

   /**
    * The initial capacity of a hash map that is to hold about maxSize entries: maxSize / 0.75 + 1,
    * at least minimum (the other two arguments are the load-factor numerator and denominator).
    */
   public static int capacityFor(int maxSize, int loadNumerator, int loadDenominator, int minimum) {
      // Multiplies in long so a large maxSize does not overflow; 10, 4 and 3 give 40 / 3 = 13,
      // plus 1 is 14.
      int capacity = (int) ((long) maxSize * loadNumerator / loadDenominator) + 1;
      return Math.max(capacity, minimum);
   }

   public static String concat(Object first, Object second) {
      // A null argument appears as the text null.
      return String.valueOf(first) + second;
   }

   public static String formatKeyValue(StringBuilder builder, String value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }
}
