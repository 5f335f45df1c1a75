package managers

import app.repository.PurchasedPackageRepository

/** Holds the purchase history that screens and date periods read. */
abstract class ProviderHolder(@JvmField val repository: PurchasedPackageRepository)
