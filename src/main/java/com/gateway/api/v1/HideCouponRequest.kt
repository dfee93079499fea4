/*
 * Serializable request pairing a promo id and coupon code with an offer type.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HideCouponRequest(val promoId: String, val couponCode: String, val offerType: OfferType) {
    /**
     * Each constant serializes as its SerialName string, which equals its value property.
     */
    @Serializable
    enum class OfferType(val value: String) {
        @SerialName("receiptCoupon")
        RECEIPT_COUPON("receiptCoupon"),
        @SerialName("scratchCard")
        SCRATCH_CARD("scratchCard"),
        @SerialName("promoCode")
        PROMO_CODE("promoCode")
    }
}
