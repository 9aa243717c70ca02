/*
 * Static base64 codec over a 64-entry alphabet; decodeTable, filled once in the static block, maps
 * each alphabet byte back to its index. encode packs each three input bytes into four alphabet
 * bytes and pads a trailing one or two bytes to a full group. decode reverses this, sizing its
 * output from the string length and the count of trailing pads.
 */
package app.util.codec;

public abstract class Base64Coder {
   public static final byte[] alphabet = new byte[]{65, 66, 67, 68, 69, 70, 71, 72,
         73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89,
         90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109,
         110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48,
         49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};

   /**
    * Holds 128 entries indexed by char; any char that is not in the alphabet maps to 0.
    */
   public static final int[] decodeTable = new int[128];
   
   static {
      for (int i = 0; i < alphabet.length; ++i) {
         decodeTable[alphabet[i]] = i;
      }
   }

   public static byte[] decode(String str) {
      boolean lastGroup = str.endsWith("==");
      int pad = lastGroup
            ? 2
            : str.endsWith("=")
               ? 1
               : 0;
      // Example: 8 chars ending in one pad give 8*3/4 - 1 = 5 bytes.
      byte[] out = new byte[str.length() * 3 / 4 - pad];
      int i = 0;

      int j;
      for (j = 0; i < str.length(); i += 4) {
         int first = decodeTable[str.charAt(i)];
         int second = decodeTable[str.charAt(i + 1)];
         out[j++] = (byte)((first << 2 | second >> 4) & 255);
         // Stops once out is full, so pad chars in the last group are never looked up.
         if (j >= out.length) {
            break;
         }
   
         int third = decodeTable[str.charAt(i + 2)];
         out[j++] = (byte)((second << 4 | third >> 2) & 255);
         if (j >= out.length) {
            break;
         }
   
         int fourth = decodeTable[str.charAt(i + 3)];
         out[j++] = (byte)((third << 6 | fourth) & 255);
      }
   
      return out;
   }

   public static String encode(byte[] in) {
      // Four output bytes for each started group of three: 4 input bytes give 4 + 4 = 8.
      int ret = (in.length / 3) * 4 + ((in.length % 3) == 0 ? 0 : 4);
      byte[] out = new byte[ret];

      int pos = 0;
      int index = 0;
      int bits = 0;
      int remain = 0;

      for (int length = in.length; index < length; ++index) {
         int b0 = in[index];
         remain = (remain + 1) % 3;
         if (b0 < 0) {
            b0 += 256;
         }

         // Only the low 24 bits are read for each group, so older bits shifted higher are ignored.
         bits = (bits << 8) + b0;
         if (remain == 0) {
            out[pos] = alphabet[bits >> 18 & 63];
            out[pos + 1] = alphabet[bits >> 12 & 63];
            out[pos + 2] = alphabet[bits >> 6 & 63];
            out[pos + 3] = alphabet[bits & 63];
            pos += 4;
         }
      }

      // remain 1: one leftover byte gives two symbols and two pad bytes. remain 2: two bytes give
      // three symbols and one pad.
      switch (remain) {
      case 1:
         out[pos] = alphabet[bits >> 2 & 63];
         out[pos + 1] = alphabet[bits << 4 & 63];
         out[pos + 2] = 61;
         out[pos + 3] = 61;
         break;
      case 2:
         out[pos] = alphabet[bits >> 10 & 63];
         out[pos + 1] = alphabet[bits >> 4 & 63];
         out[pos + 2] = alphabet[bits << 2 & 63];
         out[pos + 3] = 61;
      }

      // Output is ASCII, so the high byte of every char is 0.
      return new String(out, 0, 0, ret);
   }
}
