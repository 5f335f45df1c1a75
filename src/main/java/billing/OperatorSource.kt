/*
 * Declares one suspending purchase of a data package for a given SIM, which returns nothing, and
 * the Carrier enum.
 */
package billing

import app.purchase.DataPackage
import app.purchase.Sim

/** Buys the operator's data packages (managers.PackageStore). */
interface OperatorSource {
    /** Buys the package for the SIM; throws when the operator does not confirm it. */
    suspend fun purchase(dataPackage: DataPackage, sim: Sim)

    /**
     * Renaming a constant changes its name() and what valueOf() accepts.
     */
    enum class Carrier {
        USSD,
        MiCubacel,
        Unknown
    }
}
