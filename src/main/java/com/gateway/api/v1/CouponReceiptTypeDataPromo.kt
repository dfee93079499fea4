/*
 * Holds a receipt coupon's promotion details as a serializable model; every field is nullable and
 * defaults to null, so JSON missing any key still decodes.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CouponReceiptTypeDataPromo (

    val imageCoupon: CouponReceiptTypeDataPromoImageCoupon? = null,
    val mainImage: String? = null,
    val mainImageWeb: String? = null,
    val discountValue: String? = null,
    val pageId: String? = null,
    val couponCode: String? = null,
    val enabled: Boolean? = null,
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val rulesFull: String? = null,
    val validityStartDate: String? = null,
    val validityEndDate: String? = null,
    val offerType : OfferType? = null

){
    @Serializable
    enum class OfferType(val value: String) {
        /**
         * Decoding maps the JSON string receiptCoupon to this constant through SerialName, not
         * through the value property; any other offerType string fails under default settings.
         */
        @SerialName("receiptCoupon")
        RECEIPT_COUPON("receiptCoupon");
    }
}
