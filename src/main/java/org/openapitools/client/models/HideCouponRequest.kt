/*
 * Bundles a promo id, coupon code and offer type for serialization; the nested enum limits the
 * offer type.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HideCouponRequest(
    val promoId: String,
    val couponCode: String,
    val offerType: OfferType,
) {
    @Serializable
    enum class OfferType(val value: String) {
        @SerialName(value = "receiptCoupon") RECEIPT_COUPON("receiptCoupon"),

        @SerialName(value = "scratchCard") SCRATCH_CARD("scratchCard"),

        @SerialName(value = "promoCode") PROMO_CODE("promoCode"),

    }
}
