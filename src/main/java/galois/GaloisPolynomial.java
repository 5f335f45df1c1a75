/*
 * Normalises the coefficient arrays of two field types behind one Object field, which callers must
 * cast back to the type they passed.
 */
package galois;

import java.util.Arrays;

/**
 * A polynomial over a Galois field (galois.GaloisField or math.galois.PrimeField). Coefficients
 * run from the most significant; leading zeros are dropped, a zero polynomial keeps one 0.
 */
public final class GaloisPolynomial {
    public final Object field;
    public final int[] coefficients;

    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        this((Object) field, coefficients);
    }

    public GaloisPolynomial(math.galois.PrimeField field, int[] coefficients) {
        this((Object) field, coefficients);
    }

    private GaloisPolynomial(Object field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        int first = 0;
        // The loop stops at the last index, so {0, 0, 0} keeps a single 0 and {0, 3, 1} becomes
        // {3, 1}. The copy also detaches the stored array from the caller's.
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        this.field = field;
        this.coefficients = Arrays.copyOfRange(coefficients, first, coefficients.length);
    }
}
