/*
 * Writes a list source name and whether all poffers are activated into the map it is invoked with.
 */
package com.lansatec.personalpromo

import java.util.HashMap

internal class ListSourceActivatedMap(
    private val source: PPListSource,
    private val allPoffersActivated: Boolean
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        // ZOO_WATERING and ZOO_CHEST both become "zoo"; every other constant uses its enum name in
        // lowercase.
        val sourceName = when (source) {
            PPListSource.ZOO_WATERING,
            PPListSource.ZOO_CHEST -> "zoo"

            else -> source.name.lowercase()
        }
        params += mapOf(
            "source" to sourceName,
            "all_poffers_activated" to allPoffersActivated
        )
    }
}
