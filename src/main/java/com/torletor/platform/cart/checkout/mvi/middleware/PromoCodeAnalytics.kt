/*
 * Picks a coupon type label for a list of promo code actions by checking in a fixed order of
 * priority.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.entity.PromocodeAction
import com.torletor.platform.cart.entity.PromocodeDiscountType
import java.math.BigDecimal

/**
 * The checks run in order, so if one action has free delivery and another gives 10% off, the
 * result is "free_delivery". An empty list gives "unknown".
 */
fun List<PromocodeAction>.getCouponType(): String = when {
    any { it.freeDelivery } -> "free_delivery"
    any { it.isPercent() } -> "percentage"
    any { it.discount > BigDecimal.ZERO && it.discountType == PromocodeDiscountType.ABSOLUTE } -> "absolute"
    else -> "unknown"
}

fun PromocodeAction.isPercent(): Boolean =
    discount > BigDecimal.ZERO && discountType == PromocodeDiscountType.PERCENT
