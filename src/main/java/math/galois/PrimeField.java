/*
 * Builds exponent and logarithm tables from a generator and uses them for multiplication and
 * inverses, while addition and subtraction are plain modular arithmetic. The arithmetic methods
 * use the constants 929 and 928 directly, matching DEFAULT. zeroPoly and onePoly are shared
 * constant polynomials.
 */
package math.galois;

import galois.GaloisPolynomial;

// Arithmetic over the prime field GF(929), backed by exponent and logarithm tables.
public final class PrimeField {
    public static final PrimeField DEFAULT = new PrimeField(929, 3);
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial onePoly;
    public final GaloisPolynomial zeroPoly;

    public final int add(int op1, int op2) {
        // Operands lie in 0..928; for example, 900 + 50 = 950 becomes 21.
        return (op1 + op2) % 929;
    }

    /**
     * A zero coefficient returns the shared zeroPoly whatever the degree. Otherwise the
     * coefficient comes first, followed by degree zeros, so monomial(2, 7) passes [7, 0, 0].
     */
    public final GaloisPolynomial monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.zeroPoly;
        } else {
            int[] coefficients = new int[(degree + 1)];
            coefficients[0] = coefficient;
            return new GaloisPolynomial(this, coefficients);
        }
    }

    public final int inverse(int op) {
        if (op != 0) {
            // The inverse of a is g^(928 - log a). For op 1 the log is 0, so the index is 928, and
            // expTable[928] = 3^928 mod 929 = 1.
            return this.expTable[((929 - this.logTable[op]) - 1)];
        }
        throw new ArithmeticException();
    }

    public final int multiply(int op1, int op2) {
        if (op1 == 0 || op2 == 0) {
            return 0;
        }
        // Logs add modulo 928, the order of the nonzero group. Zero has no log, so it is handled
        // first.
        return this.expTable[((this.logTable[op2] + this.logTable[op1]) % 928)];
    }

    public final int subtract(int op1, int op2) {
        // Adding 929 keeps the result nonnegative: subtract(5, 10) = (934 - 10) % 929 = 924.
        return ((op1 + 929) - op2) % 929;
    }

    public PrimeField(int size, int primitive) {
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        // expTable[i] = primitive^i mod size, which for DEFAULT runs 1, 3, 9, 27 and so on.
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x = (x * primitive) % size;
        }
        // Only the first size - 1 powers are logged, because the last one is 1 again and would
        // overwrite log(1) = 0 with 928. logTable[0] stays 0 but is never read, since multiply and
        // inverse reject zero first.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zeroPoly = new GaloisPolynomial(this, new int[]{0});
        this.onePoly = new GaloisPolynomial(this, new int[]{1});
    }
}
