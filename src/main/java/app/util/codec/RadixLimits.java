/*
 * Unsigned 64-bit helpers. The static block fills the three tables for radix 2 to 36, and entries
 * 0 and 1 stay zero. compareUnsigned orders longs as unsigned values, and toUnsignedString prints
 * one in decimal.
 */
package app.util.codec;

import java.math.BigInteger;

// Per radix: unsigned (2^64 - 1) / radix, its remainder, and the digit count
// that always fits into an unsigned long.
public abstract class RadixLimits {
   public static final long[] overflowLimit;
   public static final int[] overflowDigit;
   public static final int[] maxDigits;

   public static String toUnsignedString(long val) {
      if (val >= 0L) {
         return Long.toString(val);
      } else {
         // Example: -1 is 2^64-1; (val>>>1)/5 = 1844674407370955161 and digit = 5, giving
         // 18446744073709551615.
         long order = (val >>> 1) / 5L;
         long digit = val - 10L * order;
         return Long.toString(order) + Long.toString(digit);
      }
   }

   static {
      BigInteger order = new BigInteger("10000000000000000", 16);
      overflowLimit = new long[Character.MAX_RADIX + 1];
      overflowDigit = new int[Character.MAX_RADIX + 1];
      maxDigits = new int[Character.MAX_RADIX + 1];

      for(int digit = 2; digit <= Character.MAX_RADIX; ++digit) {
         long longDigit = (long)digit;
         long limit;
         if (longDigit >= 0L) {
            // For radix 10, 922337203685477580 << 1 = 1844674407370955160. The leftover 15 is at
            // least 10, which adds one to give 1844674407370955161, and the remainder below
            // becomes 15 - 10 = 5.
            limit = Long.MAX_VALUE / longDigit << 1;
            limit += compareUnsigned(-1L - limit * longDigit, longDigit) >= 0 ? 1 : 0;
         } else {
            limit = compareUnsigned(-1L, longDigit) >= 0 ? 1L : 0L;
         }

         overflowLimit[digit] = limit;
         long lastDigit;
         if (longDigit >= 0L) {
            lastDigit = -1L - (Long.MAX_VALUE / longDigit << 1) * longDigit;
            lastDigit -= compareUnsigned(lastDigit, longDigit) >= 0 ? longDigit : 0L;
         } else {
            lastDigit = compareUnsigned(-1L, longDigit) >= 0 ? -1L - longDigit : -1L;
         }

         overflowDigit[digit] = (int)lastDigit;
         // 2^64 has one digit more than always fits: radix 10 gives 20 - 1 = 19.
         maxDigits[digit] = order.toString(digit).length() - 1;
      }

   }

   public static int compareUnsigned(long x, long y) {
      // Adding MIN_VALUE flips the sign bit, so signed order then matches unsigned order.
      x += Long.MIN_VALUE;
      y += Long.MIN_VALUE;
      return x < y ? -1 : (x == y ? 0 : 1);
   }
}
