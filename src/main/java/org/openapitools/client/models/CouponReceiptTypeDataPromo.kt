/*
 * Models the promo section of a coupon receipt as a kotlinx.serialization data class, mapping each
 * property to the JSON key named in its @SerialName. Every property is nullable and defaults to
 * null, so an absent key decodes to null. Dates, discount and images stay as raw strings and are
 * not parsed.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializing this class also requires CouponReceiptTypeDataPromoImageCoupon and OfferType to be
 * serializable.
 */
@Serializable

data class CouponReceiptTypeDataPromo (

    @SerialName("imageCoupon")
    val imageCoupon: CouponReceiptTypeDataPromoImageCoupon? = null,

    @SerialName("mainImage")
    val mainImage: kotlin.String? = null,

    @SerialName("mainImageWeb")
    val mainImageWeb: kotlin.String? = null,

    @SerialName("discountValue")
    val discountValue: kotlin.String? = null,

    @SerialName("pageId")
    val pageId: kotlin.String? = null,

    @SerialName("couponCode")
    val couponCode: kotlin.String? = null,

    @SerialName("enabled")
    val enabled: kotlin.Boolean? = null,

    @SerialName("id")
    val id: kotlin.String? = null,

    @SerialName("title")
    val title: kotlin.String? = null,

    @SerialName("subtitle")
    val subtitle: kotlin.String? = null,

    @SerialName("rulesFull")
    val rulesFull: kotlin.String? = null,

    @SerialName("validityStartDate")
    val validityStartDate: kotlin.String? = null,

    @SerialName("validityEndDate")
    val validityEndDate: kotlin.String? = null,

    @SerialName("offerType")
    val offerType: CouponReceiptTypeDataPromo.OfferType? = null

) {

    /**
    * 
    *
    * Values: RECEIPT_COUPON
    */
    @Serializable

    enum class OfferType(val value: kotlin.String) {

        /**
         * The JSON string "receiptCoupon" decodes to RECEIPT_COUPON. Any other offerType string
         * fails to decode unless the Json instance coerces unknown values to the null default.
         */
        @SerialName(value = "receiptCoupon")
        RECEIPT_COUPON("receiptCoupon");
    }

}
