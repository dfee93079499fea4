/*
 * Holds the promo data of a scratch-card coupon as a kotlinx.serialization model. Every field is
 * nullable with a null default, so JSON that lacks any key still decodes.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Colors, dates and the discount stay raw strings, so nothing here parses or checks them.
 */
@Serializable

data class CouponScratchCardTypeDataPromo (

    val buttonColor: String? = null,

    val buttonTextColor: String? = null,

    val imageFront: CouponScratchCardTypeDataPromoImageFront? = null,

    val imageBack: CouponScratchCardTypeDataPromoImageBack? = null,

    val teaser: String? = null,

    val mainImage: String? = null,

    val mainImageWeb: String? = null,

    val discountValue: String? = null,

    val pageId: String? = null,

    val barcodeType: BarcodeType? = null,

    val barcode: String? = null,

    val enabled: Boolean? = null,

    val transferAllowed: Boolean? = null,

    val id: String? = null,

    val title: String? = null,

    val subtitle: String? = null,

    val rulesFull: String? = null,

    val validityStartDate: String? = null,

    val validityEndDate: String? = null,

    val offerType: OfferType? = null

) {
    @Serializable

    enum class BarcodeType(val value: String) {
        /**
         * The JSON value must be exactly code128. Under default Json settings, any other barcode
         * string fails decoding.
         */
        @SerialName("code128") CODE128("code128");
    }

    @Serializable

    enum class OfferType(val value: String) {
        /**
         * offerType accepts only scratchCard, and value repeats that serial name as a plain
         * string.
         */
        @SerialName("scratchCard") SCRATCH_CARD("scratchCard");
    }
}
