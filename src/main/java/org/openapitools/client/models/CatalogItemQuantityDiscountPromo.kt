package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless all six keys are present. SerialName pins the
 * JSON keys, so properties can be renamed safely.
 */
@Serializable

data class CatalogItemQuantityDiscountPromo (

    /* Кол-во для данного диапазона */
    @SerialName(value = "quantityStart")
    val quantityStart: Int,

    /* Кол-во для данного диапазона */
    @SerialName(value = "quantityEnd")
    val quantityEnd: Int,

    /* Название промоакции */
    @SerialName(value = "name")
    val name: String,

    /* Скидка на товар */
    @SerialName(value = "discountValue")
    val discountValue: Int,

    /* Цена со скидкой на товар за 1 штуку */
    @SerialName(value = "price")
    val price: Int,

    /* Цена без скидки на товар за 1 штуку */
    @SerialName(value = "cost")
    val cost: Int
)
