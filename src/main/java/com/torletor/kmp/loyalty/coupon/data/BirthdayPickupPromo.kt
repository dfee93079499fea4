package com.torletor.kmp.loyalty.coupon.data

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Birthday promo-code coupon with its validity period, promo code and display texts.
 */
@Serializable
public data class BirthdayPickupPromo(
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val validityStartDate: LocalDateTime?,
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val validityEndDate: LocalDateTime?,
    val promoCode: String,
    val promoCodeRules: String,
    val barcodeRules: String,
    val detailsTextWithPromoCode: String,
    val detailsText: String,
)
