/*
 * Every operation suspends. All but registerTraffic name the SIM by its ICCID. registerTraffic
 * takes one traffic sample as total, discount, national and messaging byte counts, plus an LTE
 * flag.
 */
package billing

import app.purchase.DataPackage
import com.evsarel.paquetes.repositories.models.BytesBag

/** The data bags of each SIM: filled by purchases, charged by traffic (managers.UserDataBytesManager). */
interface DataBytesService {
    suspend fun addDataBytes(dataPackage: DataPackage, iccid: String)

    suspend fun addMessagingBag(iccid: String, dataPackage: DataPackage)

    suspend fun addPromoBonus(iccid: String, bytes: Long, lteBytes: Long)

    suspend fun registerTraffic(bytes: Long, discount: Long, nationalBytes: Long, messagingBytes: Long, isLteConnection: Boolean)

    suspend fun synchronizeUserDataBytes(serverBags: List<BytesBag>, iccid: String)
}
