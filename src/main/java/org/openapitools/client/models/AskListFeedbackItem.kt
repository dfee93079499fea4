package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param purchaseId Идентификатор покупки.
 * @param options Варианты понравившегося / требующего улучшения.
 * @param date Дата покупки.
 * @param price Цена покупки.
 * @param count Количество товаров в покупке.
 * @param locationFormat Пункт выдачи заказов (сокращённый вариант).
 * @param images Адреса фотографий, приложенных покупателем к покупке.
 */
@Serializable

data class AskListFeedbackItem (

    /* Идентификатор покупки. */
    val purchaseId: kotlin.String,

    val type: Type,

    /* Варианты понравившегося / требующего улучшения. */
    val options: kotlin.collections.List<FeedbackOptions>,

    val channel: Channel,

    /* Дата покупки. */
    val date: kotlin.String,

    /* Цена покупки. */
    val price: kotlin.Double,

    /* Количество товаров в покупке. */
    val count: kotlin.Int,

    /* Пункт выдачи заказов (сокращённый вариант). */
    @SerialName(value = "location_format") val locationFormat: kotlin.String? = null,

    /* Адреса фотографий, приложенных покупателем к покупке. */
    val images: kotlin.collections.List<kotlin.String>? = null

) {

    /**
     * Values: b2b,b2c,unspecified
     */
    @Serializable
    enum class Channel(val value: kotlin.String) {


        /**
         * SerialName sets the wire string and value repeats it; nothing ties the two, so change
         * both together. Under default Json settings, a string matching no entry fails decoding.
         */
        @SerialName(value = "b2b") B2B("b2b"),


        @SerialName(value = "b2c") B2C("b2c"),


        /**
         * UNSPECIFIED is an ordinary entry. Channel has no default, so an absent field still fails
         * decoding.
         */
        @SerialName(value = "unspecified") UNSPECIFIED("unspecified");

    }

    /**
     * Values: delivery,pickup,shop,unspecified
     */
    @Serializable
    enum class Type(val value: kotlin.String) {


        /**
         * Same rule as Channel: SerialName is decoded, and value only copies it.
         */
        @SerialName(value = "delivery") DELIVERY("delivery"),


        @SerialName(value = "pickup") PICKUP("pickup"),


        @SerialName(value = "shop") SHOP("shop"),


        @SerialName(value = "unspecified") UNSPECIFIED("unspecified");

    }

}
