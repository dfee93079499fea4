/*
 * Models the promotion data of a scratch-card coupon for JSON exchange through
 * kotlinx.serialization. Each property maps to the JSON key named in its @SerialName, and the two
 * nested enums limit barcodeType and offerType to one wire string each.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a payload that omits any key still decodes,
 * with that property left null.
 */
@Serializable
data class CouponScratchCardTypeDataPromo (

    @SerialName(value = "buttonColor")
    val buttonColor: kotlin.String? = null,

    @SerialName(value = "buttonTextColor")
    val buttonTextColor: kotlin.String? = null,

    @SerialName(value = "imageFront")
    val imageFront: CouponScratchCardTypeDataPromoImageFront? = null,

    @SerialName(value = "imageBack")
    val imageBack: CouponScratchCardTypeDataPromoImageBack? = null,

    @SerialName(value = "teaser")
    val teaser: kotlin.String? = null,

    @SerialName(value = "mainImage")
    val mainImage: kotlin.String? = null,

    @SerialName(value = "mainImageWeb")
    val mainImageWeb: kotlin.String? = null,

    @SerialName(value = "discountValue")
    val discountValue: kotlin.String? = null,

    @SerialName(value = "pageId")
    val pageId: kotlin.String? = null,

    @SerialName(value = "barcodeType")
    val barcodeType: CouponScratchCardTypeDataPromo.BarcodeType? = null,

    @SerialName(value = "barcode")
    val barcode: kotlin.String? = null,

    @SerialName(value = "enabled")
    val enabled: kotlin.Boolean? = null,

    @SerialName(value = "transferAllowed")
    val transferAllowed: kotlin.Boolean? = null,

    @SerialName(value = "id")
    val id: kotlin.String? = null,

    @SerialName(value = "title")
    val title: kotlin.String? = null,

    @SerialName(value = "subtitle")
    val subtitle: kotlin.String? = null,

    @SerialName(value = "rulesFull")
    val rulesFull: kotlin.String? = null,

    @SerialName(value = "validityStartDate")
    val validityStartDate: kotlin.String? = null,

    @SerialName(value = "validityEndDate")
    val validityEndDate: kotlin.String? = null,

    @SerialName(value = "offerType")
    val offerType: CouponScratchCardTypeDataPromo.OfferType? = null

) {

    /**
     * Values: CODE128
     */
    @Serializable
    enum class BarcodeType(val value: kotlin.String) {
        @SerialName(value = "code128") CODE128("code128");
    }

    /**
     * Values: SCRATCH_CARD
     */
    @Serializable
    enum class OfferType(val value: kotlin.String) {
        /**
         * Only "scratchCard" decodes into offerType, so any other string fails under default Json
         * settings, just as with BarcodeType.
         */
        @SerialName(value = "scratchCard") SCRATCH_CARD("scratchCard");
    }
}
