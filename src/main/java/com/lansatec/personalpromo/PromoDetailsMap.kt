/*
 * Writes the details source via toAnalyticsNaming, plus the promo id, title and type, into the
 * given map; it records no position, and keys already present are overwritten.
 */
package com.lansatec.personalpromo

import java.util.HashMap

internal class PromoDetailsMap(
    private val source: PPDetailsSource,
    private val promoId: String,
    private val promoTitle: String,
    private val promoType: String
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        params += mapOf(
            "source" to source.toAnalyticsNaming(),
            "promo_id" to promoId,
            "promo_title" to promoTitle,
            "promo_type" to promoType
        )
    }
}
