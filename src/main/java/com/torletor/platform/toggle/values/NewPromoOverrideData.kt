/*
 * Carries a serializable promo override in which offerType and orders arrive as raw strings; only
 * onboardingTitle, discount, minbasket and segments may be absent, defaulting to null.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class NewPromoOverrideData(
    val offerType: String,
    val widgetTitle: String,
    val widgetText: String,
    val cardTitle: String,
    val cardText: String,
    val onboardingTitle: String? = null,
    val promoCode: String,
    val orders: String,
    val discount: String? = null,
    val minbasket: String? = null,
    val segments: Segments? = null,
)
