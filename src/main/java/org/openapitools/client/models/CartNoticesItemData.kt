package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Доступ для доставки местного уровня
 *
 * @param minCost Минимально допустимая сумма корзины
 * @param maxCost Максимально допустимая сумма корзины в строковом значении, например: &quot;10 000 ₽&quot;
 * @param limit Минимально допустимая сумма корзины
 * @param basketBaseSum Цена базовой корзины
 * @param necessary Недостающая сумма для активации выбранного способа доставки
 */
@Serializable

data class CartNoticesItemData (

    /* Минимально допустимая сумма корзины */
    @SerialName("min_cost")
    val minCost: kotlin.Double? = null,

    /* Максимально допустимая сумма корзины в строковом значении, например: \"10 000 ₽\" */
    @SerialName("max_cost")
    val maxCost: kotlin.String? = null,

    /* Минимально допустимая сумма корзины */
    @SerialName("limit")
    val limit: kotlin.Int? = null,

    /* Цена базовой корзины */
    @SerialName("basket_base_sum")
    val basketBaseSum: kotlin.Double? = null,

    /* Недостающая сумма для активации выбранного способа доставки */
    @SerialName("necessary")
    val necessary: kotlin.Double? = null

)
