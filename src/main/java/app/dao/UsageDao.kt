/*
 * Stores UsageGeneral records, with a query between dateStart and dateEnd as longs, a full read,
 * and list inserts and deletes that return nothing.
 */
package app.dao

import app.purchase.UsageGeneral

/**
 * Dates are compared as plain longs, and both bounds of getUsageBetween are inclusive.
 */
interface UsageDao {

    suspend fun getUsageBetween(dateStart: Long, dateEnd: Long): List<UsageGeneral>

    suspend fun getAllUsage(): List<UsageGeneral>

    suspend fun insertUsage(usage: List<UsageGeneral>)

    suspend fun deleteUsage(usage: List<UsageGeneral>)

}
