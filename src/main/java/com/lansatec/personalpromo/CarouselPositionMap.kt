/*
 * Fills the map it is invoked with the promo's id, title, position and type under fixed keys.
 */
package com.lansatec.personalpromo

import java.util.HashMap

internal class CarouselPositionMap(
    private val promoId: String,
    private val promoTitle: String,
    private val position: Int,
    private val promoType: String
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        // The source is not passed in but always POFFER_CAROUSEL; existing keys are overwritten.
        params += mapOf(
            "source" to PPDetailsSource.POFFER_CAROUSEL.toAnalyticsNaming(),
            "promo_id" to promoId,
            "promo_title" to promoTitle,
            "promo_position" to position,
            "promo_type" to promoType
        )
    }
}
