/*
 * Holds the values reported when a purchase completes: money amounts as BigDecimal, the delivery
 * interval and its changes as preformatted strings, and nullable fields for data that may be
 * absent.
 */
package com.torletor.platform.cart.analytics

import java.math.BigDecimal

/**
 * As a data class with only val properties, it gets equality, hashCode and copy over every
 * constructor field, and an instance cannot be changed once built.
 */
data class CompletePurchaseAnalyticParams(
    val orderId: String,
    val cartPriceWithoutDiscount: BigDecimal,
    val couponCode: Boolean,
    val couponDiscountPrice: BigDecimal,
    val deliveryPrice: BigDecimal,
    val cartFinalPrice: BigDecimal,
    val cartSize: Float,
    val skuSize: Int,
    val weightKg: BigDecimal?,
    val stamps: Int,
    val interval: String,
    val intervalType: String,
    val intervalDate: String?,
    val intervalTime: String?,
    val dateA: String?,
    val deliveryChanged: Boolean,
    val deliveryChangedInHours: String,
    val deliveryChangedInMinutes: String,
    val diffH: Long?,
    val diffM: Long?,
    val loyaltyCard: String?,
    val loyaltyPoints: BigDecimal,
    val loyaltyPointsApplied: BigDecimal,
    val loyaltyPointsPercentage: String,
    val paymentMethod: String?,
    val currentCanAcceptEarly: Boolean,
    val withoutDoorbell: Boolean?,
    val leaveAtDoor: Boolean?,
    val assemblyCost: BigDecimal,
    val hubName: String?,
    val mission: String?,
    val cartId: String?,
)
