/*
 * Adds a promo id and an item id, each with its discount string passed through as received; unlike
 * the other writers, it sets no source key.
 */
package com.lansatec.personalpromo

import java.util.HashMap

internal class PromoDiscountMap(
    private val promoId: String,
    private val promoDiscount: String,
    private val itemId: String,
    private val itemDiscount: String
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        params += mapOf(
            "promo_id" to promoId,
            "promo_discount" to promoDiscount,
            "item_id" to itemId,
            "item_discount" to itemDiscount
        )
    }
}
