/*
 * Describes a promo-code coupon as a kotlinx.serialization data class with nested enums for club,
 * display type and offer type. Every property is nullable, and each enum constant keeps its wire
 * string both in @SerialName and in value.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a payload that leaves out a key still decodes. Dates and
 * discountValue stay raw strings and are never parsed here.
 */
@Serializable
data class CouponPromoCodeTypeDataPromo(
    val imageLogoMobile: CouponPromoCodeTypeDataPromoImageLogoMobile? = null,
    val imageBackground: CouponPromoCodeTypeDataPromoImageBackground? = null,
    val mainImage: String? = null,
    val mainImageWeb: String? = null,
    val promoCode: String? = null,
    val displayType: DisplayType? = null,
    val hidePromoCode: Boolean? = null,
    val partnerPromoCode: Boolean? = null,
    val club: Club? = null,
    val discountValue: String? = null,
    val urlButton: String? = null,
    val openUrlViaBrowser: Boolean? = null,
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val rulesFull: String? = null,
    val validityStartDate: String? = null,
    val validityEndDate: String? = null,
    val offerType: OfferType? = null
) {
    /**
     * Club
     *
     * Values: None,HappyLenta,Zoo
     */
    @Serializable
    enum class Club(val value: String) {
        @SerialName("None") NONE("None"),
        @SerialName("HappyLenta") HAPPY_LENTA("HappyLenta"),
        @SerialName("Zoo") ZOO("Zoo");
    }

    /**
     * Тип отображения промокода
     *
     * Values: promoCode,qrCode,barcode128
     */
    @Serializable
    enum class DisplayType(val value: String) {
        /**
         * Picks how promoCode is shown: as text, as a QR code or as a Code 128 barcode.
         */
        @SerialName("promoCode") PROMO_CODE("promoCode"),
        @SerialName("qrCode") QR_CODE("qrCode"),
        @SerialName("barcode128") BARCODE128("barcode128");
    }

    /**
     * Тип оффера
     *
     * Values: promoCode
     */
    @Serializable
    enum class OfferType(val value: String) {
        /**
         * This is the only constant, so promoCode is the only offerType string this enum maps.
         */
        @SerialName("promoCode") PROMO_CODE("promoCode");
    }
}
