/*
 * Turns a response body into a map of boolean health flags. The bytes are decoded as text and
 * parsed with JSON into a CartItemBody. The parsed result is then checked for an empty goods list,
 * a blank user id, and cart amounts that read as 0.0.
 */
package com.torletor.kmp.health.rules.monolith

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.contentOrNull

public val cartItemRule: HealthBodyRule = HealthBodyRule { body ->
    val text = body.decodeToString()
    // A SerializationException from malformed or mismatched JSON becomes null, so the rule reports
    // a flag instead of throwing.
    val cartLookup: CartItemBody? = try {
        JSON.decodeFromString(CartItemBody.serializer(), text)
    } catch (e: SerializationException) {
        null
    }
    if (cartLookup == null) {
        // When parsing fails, this is the only flag reported.
        mapOf("isBodyUnreadable" to true)
    } else if (cartLookup.goodsItemList == null || cartLookup.cartList == null) {
        // If either list is missing, every flag is true. These keys end in Empty, while the
        // populated branch reports ZeroIncorrect keys.
        mapOf(
            "isGoodsEmpty" to true,
            "isUserIdEmpty" to true,
            "isTotalWeightEmpty" to true,
            "isBaseTotalCostEmpty" to true,
            "isTotalCostEmpty" to true,
            "isDiscountValueEmpty" to true,
        )
    } else {
        // Each cart flag is true if any cart matches. For example, carts with TotalCost 5 and 0
        // give isTotalCostZeroIncorrect true, and an empty cart list makes every cart flag false.
        mapOf(
            "isGoodsEmpty" to cartLookup.goodsItemList.isEmpty(),
            "isUserIdEmpty" to cartLookup.cartList.any { it.userId?.contentOrNull.isNullOrEmpty() },
            "isTotalWeightZeroIncorrect" to cartLookup.cartList.any { it.totalWeight.number() == 0.0 },
            "isBaseTotalCostZeroIncorrect" to cartLookup.cartList.any { it.baseTotalCost.number() == 0.0 },
            "isTotalCostZeroIncorrect" to cartLookup.cartList.any { it.totalCost.number() == 0.0 },
            "isDiscountValueZeroIncorrect" to cartLookup.cartList.any { it.discountValue.number() == 0.0 },
        )
    }
}
