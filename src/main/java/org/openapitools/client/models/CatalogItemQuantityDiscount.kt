/*
 * Holds one quantity tier of a catalog item as a JSON record: a quantity, an integer price and a
 * percentage discount.
 */
package org.openapitools.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is required, so decoding fails on a missing key, and the contextual percent needs
 * a BigDecimal serializer registered in the serializers module.
 */
@Serializable

data class CatalogItemQuantityDiscount (

    /* Кол-во для данного диапазона */
    @SerialName(value = "quantity")
    val quantity: Int,

    /* Цена */
    @SerialName(value = "price")
    val price: Int,

    /* Скидка в процентах */
    @SerialName(value = "percent")
    val percent: @Contextual BigDecimal

)
