package com.torletor.kmp.health.rules.monolith

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.contentOrNull

/**
 * Health rule for the cart lookup response. `isBodyUnreadable` is reported when the body cannot be
 * decoded. Otherwise `isGoodsEmpty` fires when [CartLookupBody.goodsItemList] is missing or empty,
 * and each other `is*` flag fires when [CartLookupBody.cartList] is missing or at least one cart
 * has an empty user id or a zero value in the corresponding numeric field.
 */
val cartLookupRule: HealthBodyRule = HealthBodyRule { bytes ->
    val body = try {
        JSON.decodeFromString(CartLookupBody.serializer(), bytes.decodeToString())
    } catch (e: SerializationException) {
        // Only a SerializationException yields isBodyUnreadable; any other exception thrown while
        // decoding propagates out of the rule.
        null
    } ?: return@HealthBodyRule mapOf("isBodyUnreadable" to true)
    // A missing cart list sets every cart flag to true, while an empty list sets them all to false
    // because any finds no cart.
    val carts = body.cartList
    mapOf(
        "isGoodsEmpty" to body.goodsItemList.isNullOrEmpty(),
        "isUserIdEmpty" to (carts == null || carts.any { it.userId?.contentOrNull.isNullOrEmpty() }),
        "isTotalWeightZeroIncorrect" to (carts == null || carts.any { it.totalWeight.number() == 0.0 }),
        "isBaseTotalCostZeroIncorrect" to (carts == null || carts.any { it.baseTotalCost.number() == 0.0 }),
        "isTotalCostZeroIncorrect" to (carts == null || carts.any { it.totalCost.number() == 0.0 }),
        "isDiscountValueZeroIncorrect" to (carts == null || carts.any { it.discountValue.number() == 0.0 }),
    )
}
