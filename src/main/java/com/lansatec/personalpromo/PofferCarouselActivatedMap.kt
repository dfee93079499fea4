/*
 * Writes the POFFER_CAROUSEL source name and the all-poffers-activated flag into the map it is
 * invoked with.
 */
package com.lansatec.personalpromo

import java.util.HashMap

internal class PofferCarouselActivatedMap(
    private val allPoffersActivated: Boolean
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        params += mapOf(
            "source" to PPDetailsSource.POFFER_CAROUSEL.toAnalyticsNaming(),
            "all_poffers_activated" to allPoffersActivated
        )
    }
}
