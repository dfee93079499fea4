/*
 * Holds the promo part of a coupon-game win offer, decoded from and encoded to JSON by
 * kotlinx.serialization, with each property bound to its JSON key by @SerialName. Every property
 * is nullable and defaults to null, so an object missing any key still decodes, and callers must
 * handle null for each field. Dates and URLs stay raw strings, while the three nested enums limit
 * offerType, club and displayType to fixed wire strings.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param offerType Тип предложения
 * @param displayType Тип отображения: promoCode - Промокод, qrCode - QR-код, barcode128 - Штрих-код
 */
@Serializable
data class CouponGameWinOfferTypeDataPromo (

    @SerialName(value = "imageLogoMobile")
    val imageLogoMobile: CouponGameWinOfferTypeDataPromoImageLogoMobile? = null,

    @SerialName(value = "imageBackground")
    val imageBackground: CouponGameWinOfferTypeDataPromoImageBackground? = null,

    @SerialName(value = "mainImage")
    val mainImage: kotlin.String? = null,

    @SerialName(value = "discountValue")
    val discountValue: kotlin.String? = null,

    /* Тип предложения */
    @SerialName(value = "offerType")
    val offerType: OfferType? = null,

    @SerialName(value = "urlButton")
    val urlButton: kotlin.String? = null,

    @SerialName(value = "openUrlViaBrowser")
    val openUrlViaBrowser: kotlin.Boolean? = null,

    @SerialName(value = "promoCode")
    val promoCode: kotlin.String? = null,

    @SerialName(value = "club")
    val club: Club? = null,

    /* Тип отображения: promoCode - Промокод, qrCode - QR-код, barcode128 - Штрих-код */
    @SerialName(value = "displayType")
    val displayType: DisplayType? = null,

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
    val validityEndDate: kotlin.String? = null

) {

    /**
     * Values: NONE,HAPPY_LENTA
     */

    @Serializable
    enum class Club(
        val value: kotlin.String
    ) {
        /**
         * A JSON value of "None" decodes to this constant, which differs from club being null when
         * the key is absent or null.
         */
        @SerialName(value = "None") NONE("None"),
        @SerialName(value = "HappyLenta") HAPPY_LENTA("HappyLenta");
    }
    /**
     * Тип отображения: promoCode - Промокод, qrCode - QR-код, barcode128 - Штрих-код
     *
     * Values: PROMO_CODE,QR_CODE,BARCODE128
     */

    @Serializable
    enum class DisplayType(
        val value: kotlin.String
    ) {
        /**
         * Matching is by exact, case-sensitive string: "qrCode" gives QR_CODE, while a string not
         * listed here fails decoding under default Json settings.
         */
        @SerialName(value = "promoCode") PROMO_CODE("promoCode"),
        @SerialName(value = "qrCode") QR_CODE("qrCode"),
        @SerialName(value = "barcode128") BARCODE128("barcode128");
    }
    /**
     * Тип предложения
     *
     * Values: GAME_COUPON,GAME_WIN_PERSONAL
     */

    @Serializable
    enum class OfferType(
        val value: kotlin.String
    ) {
        @SerialName(value = "gameCoupon") GAME_COUPON("gameCoupon"),
        @SerialName(value = "gameWinPersonal") GAME_WIN_PERSONAL("gameWinPersonal");
    }
}
