/*
 * Implements arithmetic in a binary finite field of power-of-two size: the constructor fills
 * exponent and logarithm tables from a reduction polynomial, and multiply and inverse replace
 * field products with sums of logarithms looked up there.
 */
package galois;


public final class GaloisField {
   public static final GaloisField GF4096 = new GaloisField(4201, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
   public static final GaloisField GF1024 = new GaloisField(1033, 1024, 1); // x^10 + x^3 + 1
   public static final GaloisField GF64 = new GaloisField(67, 64, 1); // x^6 + x + 1
   public static final GaloisField GF16 = new GaloisField(19, 16, 1); // x^4 + x + 1
   public static final GaloisField GF256Legacy = new GaloisField(285, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1
   public static final GaloisField GF256 = new GaloisField(301, 256, 1);// x^8 + x^5 + x^3 + x^2 + 1
   public static final GaloisField GF256Default = GF256;
   public static final GaloisField GF64Default = GF64;
   public final int[] expTable;
   public final int generatorBase;
   public final int[] logTable;
   public final GaloisPolynomial onePoly;
   public final int primitive;
   /**
    * Must be a power of two, since size - 1 serves both as a bit mask and as the modulus for
    * exponents.
    */
   public final int size;
   public final GaloisPolynomial zeroPoly;

   public GaloisField(int primitive, int size, int generatorBase) {
      this.primitive = primitive;
      this.size = size;
      this.generatorBase = generatorBase;
      expTable = new int[size];
      logTable = new int[size];
      // Build the exponent and logarithm tables of the field
      int value = 1;
      for (int index = 0; index < size; index++) {
         expTable[index] = value;
         value <<= 1;
         if (value >= size) {
            // Doubling past size reduces by the polynomial; in GF16 (primitive 19), 8 doubles to
            // 16, and (16 ^ 19) & 15 gives 3, so expTable[4] = 3.
            value = (value ^ primitive) & size - 1;
         }
      }
      // Stops at size - 2 so each log entry comes from an exponent in 0..size-2; logTable[0] keeps
      // its default and multiply never reads it.
      for (int index = 0; index < size - 1; index++) {
         logTable[expTable[index]] = index;
      }
      zeroPoly = new GaloisPolynomial(this, new int[]{0});
      onePoly = new GaloisPolynomial(this, new int[]{1});
   }

   public GaloisPolynomial buildMonomial(int degree, int coefficient) {
      if (degree < 0) {
         throw new IllegalArgumentException();
      } else if (coefficient == 0) {
         return zeroPoly;
      } else {
         int[] coefficients = new int[(degree + 1)];
         // Slot 0 holds the coefficient and the remaining degree slots stay zero.
         coefficients[0] = coefficient;
         return new GaloisPolynomial(this, coefficients);
      }
   }

   public int inverse(int value) {
      if (value == 0) {
         throw new ArithmeticException();
      }
      // The inverse is the exponent size - 1 - log; in GF16, 3 has log 4, giving expTable[11] =
      // 14, and 3 * 14 = 1.
      return expTable[(size - logTable[value]) - 1];
   }

   public int multiply(int first, int second) {
      // Zero has no logarithm, so it is handled first; the sum of logs wraps modulo size - 1, e.g.
      // 3 * 6 in GF16 is expTable[9] = 10.
      return (first == 0 || second == 0) ? 0 : expTable[(logTable[first] + logTable[second]) % (size - 1)];
   }

   @Override
   public String toString() {
      return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
   }
}
