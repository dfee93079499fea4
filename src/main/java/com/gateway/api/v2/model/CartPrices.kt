package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The six fields without defaults must be present in the JSON, or decoding fails. The nullable
 * ones default to null, so they may be omitted, and a default Json instance skips them when
 * encoding.
 */
@Serializable
data class CartPrices(
    /* Итоговая цена для покупателя */
    @SerialName("totalPrice") val totalPrice: Long,

    @SerialName("basePrice") val basePrice: Long,

    @SerialName("cartPrice") val cartPrice: Long,

    @SerialName("cartPriceWithPoints") val cartPriceWithPoints: Long,

    /* Общая скидка */
    @SerialName("totalDiscount") val totalDiscount: Long,

    /* Информация об уровне цен доставки */
    @SerialName("deliveryPriceSteps") val deliveryPriceSteps: List<CartPricesDeliveryPriceStepsInner>,

    /* Сумма скидки от акции */
    @SerialName("promotionDiscount")
    val promotionDiscount: Long? = null,

    /* Сумма скидки по промокоду */
    @SerialName("promocodeDiscount")
    val promocodeDiscount: Long? = null,

    @SerialName("chipsDiscount")
    val chipsDiscount: Long? = null,

    /* Сколько баллов использовано в этой операции */
    @SerialName("pointsValue")
    val pointsValue: Long? = null,

    @SerialName("picking")
    val picking: Long? = null,

    @SerialName("delivery")
    val delivery: Long? = null
)
