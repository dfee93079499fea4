/*
 * Writes the same keys as ActivatePromoPositionMap, but the source arrives as a ready string, so
 * callers pick its naming themselves.
 */
package com.lansatec.personalpromo

import java.util.HashMap

internal class PromoPositionMap(
    private val source: String,
    private val promoId: String,
    private val promoTitle: String,
    private val position: Int,
    private val promoType: String
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        // The position is stored as an Int, not as text, and existing keys are replaced.
        params += mapOf(
            "source" to source,
            "promo_id" to promoId,
            "promo_title" to promoTitle,
            "promo_position" to position,
            "promo_type" to promoType
        )
    }
}
