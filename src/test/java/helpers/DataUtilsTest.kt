/*
 * Tests parseDataAmount, which finds the amount after a label in a balance message and returns it
 * in bytes, or -1 when it cannot.
 */
package helpers

import org.junit.Assert.assertEquals
import org.junit.Test

class DataUtilsTest {
    @Test
    fun balanceAmountsAreReadAfterTheirLabel() {
        // 1.5 GB is 1.5 × 1024³ = 1610612736 bytes. "Datos LTE:" does not contain "Datos:", so the
        // first amount is the one read.
        assertEquals(1610612736L, parseDataAmount("Datos:", "Datos: 1.5 GB, Datos LTE: 2 GB"))
        assertEquals(200L * 1024 * 1024, parseDataAmount("Datos LTE:", "Datos: 1.5 GB, Datos LTE: 200 MB"))
        // no unit after the amount, a unit without B, no label
        assertEquals(-1L, parseDataAmount("Datos:", "Datos: 123"))
        assertEquals(-1L, parseDataAmount("Datos:", "Datos: 12 M"))
        assertEquals(-1L, parseDataAmount("Saldo:", "Datos: 1 GB"))
    }
}
