/*
 * Serializable birthday coupon whose barcode, promo code, validity and text fields may be null;
 * fields defaulting to null may be missing from input, while the rest must be present.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BirthdayCoupon(
    val barcodeType: BarcodeType?,
    val barcodeNumber: String?,
    val isActive: Boolean,
    val bannerTitle: String?,
    val detailsText: String?,
    val couponText: String?,
    val selectionId: Int? = null,
    val validityStartDate: String? = null,
    val validityEndDate: String? = null,
    val promoCode: String? = null,
    val promoCodeRules: String? = null,
    val barcodeRules: String? = null,
    val detailsTextWithPromoCode: String? = null,
) {
    @Serializable
    enum class BarcodeType(val value: String) {
        /**
         * The serialized form "code128" comes from SerialName, not from the value property.
         */
        @SerialName("code128")
        CODE128("code128")
        ;
    }
}
