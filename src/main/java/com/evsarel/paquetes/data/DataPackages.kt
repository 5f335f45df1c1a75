/*
 * Holds the catalogue as a fixed array, built once when the object is first used. Each entry pairs
 * a DataPackageKey with a name, description and price, the byte amounts it grants, and its
 * network, list index, smsKey code and duration.
 */
package com.evsarel.paquetes.data

import app.purchase.DataPackage

/**
 * The package catalogue, written into data_packages. The first commit names only DailyBag and
 * MessagingBag and gives no package values: the entries and their values are plain ones chosen
 * here (see README).
 */
object DataPackages {

    // Stored in the database by position: add new keys at the end
    enum class DataPackageKey {
        DailyBag,
        MessagingBag,
        Package3G,
        Package4G,
        Plan3G4G
    }

    /**
     * Binary units: MB is 1,048,576 bytes and GB 1,073,741,824, so 200 * MB is 209,715,200 bytes.
     */
    private const val MB = 1024L * 1024L
    private const val GB = 1024L * MB

    @JvmField
    val packages = arrayOf(
        DataPackage(DataPackageKey.DailyBag, "Daily bag", "200 MB LTE for one day", 25f,
            bytesLte = 200 * MB, network = "4G", index = 0, smsKey = "*100*1#", duration = 1),
        DataPackage(DataPackageKey.MessagingBag, "Messaging bag", "600 MB for messaging apps", 25f,
            bytes = 600 * MB, network = "none", index = 1, smsKey = "*100*2#", duration = 30),
        DataPackage(DataPackageKey.Package3G, "3G package", "1 GB and 300 MB national", 100f,
            bytes = GB, bonusCuBytes = 300 * MB, network = "3G", index = 2, smsKey = "*100*3#", duration = 30),
        DataPackage(DataPackageKey.Package4G, "4G package", "1 GB, 1 GB LTE and 300 MB national", 200f,
            bytes = GB, bytesLte = GB, bonusCuBytes = 300 * MB, network = "4G", index = 3, smsKey = "*100*4#", duration = 30),
        DataPackage(DataPackageKey.Plan3G4G, "3G/4G plan", "2 GB, 50 minutes and 50 SMS", 250f,
            bytes = 2 * GB, bonusCuBytes = 300 * MB, network = "3G_4G", index = 4, smsKey = "*100*5#", duration = 30,
            minutes = 50, sms = 50)
    )
}
