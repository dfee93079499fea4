/*
 * Immutable promo values: text fields, promo code and order count are required, while
 * onboardingTitle, discount, minbasket and domainSegments may be null.
 */
package com.torletor.platform.entity.toggles

data class NewPromoOverrideData(
    val offerType: OfferType,
    val widgetTitle: String,
    val widgetText: String,
    val cardTitle: String,
    val cardText: String,
    val onboardingTitle: String?,
    val promoCode: String,
    val orders: Int,
    val discount: String?,
    val minbasket: String?,
    val domainSegments: DomainSegments?
)
