package androidx.appcompat.widget;

import java.util.Arrays;

/**
 * Bridge: the decompiled code's name for the polynomial over a Galois field of zxing
 * (GenericGFPoly, ModulusPoly), which zxing keeps inside its own packages. Coefficients run from
 * the most significant; leading zeros are dropped, a zero polynomial keeps one 0.
 */
public final class s_2 {
    public final Object field;
    public final int[] coefficients;

    public s_2(galois.GaloisField field, int[] coefficients) {
        this((Object) field, coefficients);
    }

    public s_2(math.galois.GaloisField field, int[] coefficients) {
        this((Object) field, coefficients);
    }

    private s_2(Object field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        this.field = field;
        this.coefficients = Arrays.copyOfRange(coefficients, first, coefficients.length);
    }
}
