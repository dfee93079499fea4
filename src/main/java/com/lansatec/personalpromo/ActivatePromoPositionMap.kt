/*
 * Writes analytics parameters for a promo activation into the map it is invoked with: the source
 * name from toAnalyticsNaming, plus id, title, position and type.
 */
package com.lansatec.personalpromo

import java.util.HashMap

internal class ActivatePromoPositionMap(
    private val source: PPActivateSource,
    private val promoId: String,
    private val promoTitle: String,
    private val position: Int,
    private val promoType: String
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        // The += on a HashMap puts every pair, so values already under these keys are replaced.
        params += mapOf(
            "source" to source.toAnalyticsNaming(),
            "promo_id" to promoId,
            "promo_title" to promoTitle,
            "promo_position" to position,
            "promo_type" to promoType
        )
    }
}
