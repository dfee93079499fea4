/*
 * Holds one promo entry that kotlinx.serialization converts to and from JSON, with each property
 * bound to its capitalized JSON key through SerialName.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The seven properties without defaults must be present in the JSON, or decoding fails. The four
 * nullable ones become null when their keys are missing. Rating is kept as a string.
 */
@Serializable
data class PartnerPromoResponseInner (

    /* Идентификатор */
    @SerialName(value = "Id")
    val id: String,

    /* Ссылка на изображение */
    @SerialName(value = "Image")
    val image: String,

    @SerialName(value = "IsSet")
    val isSet: Boolean,

    /* Наименование места */
    @SerialName(value = "PlaceName")
    val placeName: String,

    /* Рейтинг */
    @SerialName(value = "Rating")
    val rating: String,

    /* Тип маршрута */
    @SerialName(value = "RouteType")
    val routeType: String,

    /* Заголовок */
    @SerialName(value = "Title")
    val title: String,

    @SerialName(value = "GoodsItemId")
    val goodsItemId: String? = null,

    /* Ссылка */
    @SerialName(value = "Href")
    val href: String? = null,

    @SerialName(value = "PromoactionId")
    val promoactionId: String? = null,

    @SerialName(value = "PromoactionLanding")
    val promoactionLanding: String? = null

)
