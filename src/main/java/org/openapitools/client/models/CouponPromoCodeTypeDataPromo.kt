/*
 * Models one promo-code offer as JSON through kotlinx.serialization: images, the code, how it is
 * shown, club, discount, link, validity dates and offer type. Nested enums turn fixed wire strings
 * into constants, and the two image properties use their own model types.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object missing any key still decodes. The two image
 * properties have no SerialName, so their Kotlin names are used as keys.
 */
@Serializable
data class CouponPromoCodeTypeDataPromo (

    val imageLogoMobile: CouponPromoCodeTypeDataPromoImageLogoMobile? = null,

    val imageBackground: CouponPromoCodeTypeDataPromoImageBackground? = null,

    @SerialName("mainImage")
    val mainImage: String? = null,

    @SerialName("mainImageWeb")
    val mainImageWeb: String? = null,

    @SerialName("promoCode")
    val promoCode: String? = null,

    @SerialName("displayType")
    val displayType: DisplayType? = null,

    @SerialName("hidePromoCode")
    val hidePromoCode: Boolean? = null,

    @SerialName("partnerPromoCode")
    val partnerPromoCode: Boolean? = null,

    @SerialName("club")
    val club: Club? = null,

    @SerialName("discountValue")
    val discountValue: String? = null,

    @SerialName("urlButton")
    val urlButton: String? = null,

    @SerialName("openUrlViaBrowser")
    val openUrlViaBrowser: Boolean? = null,

    @SerialName("id")
    val id: String? = null,

    @SerialName("title")
    val title: String? = null,

    @SerialName("subtitle")
    val subtitle: String? = null,

    @SerialName("rulesFull")
    val rulesFull: String? = null,

    @SerialName("validityStartDate")
    val validityStartDate: String? = null,

    @SerialName("validityEndDate")
    val validityEndDate: String? = null,

    @SerialName("offerType")
    val offerType: OfferType? = null

) {

    /**
     * Values: NONE,HAPPY_LENTA,ZOO
     */
    @Serializable
    enum class Club(val value: String) {
        /**
         * SerialName sets the JSON string matched when decoding, and value holds the same text for
         * other code.
         */
        @SerialName("None") NONE("None"),
        @SerialName("HappyLenta") HAPPY_LENTA("HappyLenta"),
        @SerialName("Zoo") ZOO("Zoo");
    }

    /**
     * Values: PROMO_CODE,QR_CODE,BARCODE128
     */
    @Serializable
    enum class DisplayType(val value: String) {
        /**
         * Picks how the promo code is rendered; for example, the string barcode128 decodes to
         * BARCODE128.
         */
        @SerialName("promoCode") PROMO_CODE("promoCode"),
        @SerialName("qrCode") QR_CODE("qrCode"),
        @SerialName("barcode128") BARCODE128("barcode128");
    }

    /**
     * Values: PROMO_CODE
     */
    @Serializable
    enum class OfferType(val value: String) {
        /**
         * Only one offer type is declared, so no other string maps to a constant.
         */
        @SerialName("promoCode") PROMO_CODE("promoCode");
    }

}
