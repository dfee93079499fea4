/*
 * Writes a promo's id, title and type, with the source fixed to PPActivateSource.POFFER; unlike
 * the position writers, it adds no promo_position key.
 */
package com.lansatec.personalpromo

import java.util.HashMap

internal class PofferPromoMap(
    private val promoId: String,
    private val promoTitle: String,
    private val promoType: String
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        params += mapOf(
            "source" to PPActivateSource.POFFER.toAnalyticsNaming(),
            "promo_id" to promoId,
            "promo_title" to promoTitle,
            "promo_type" to promoType
        )
    }
}
