package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
* Отрезок времени доставки.
*
* @param deliveryFrom Начало интервала доставки (мин.).
* @param deliveryTo Конец интервала доставки (мин.).
*/
@Serializable

data class OrderDelivery (

    /* Начало интервала доставки (мин.). */
    @SerialName(value = "deliveryFrom") @Required val deliveryFrom: kotlin.Int,

    /* Конец интервала доставки (мин.). */
    @SerialName(value = "deliveryTo") @Required val deliveryTo: kotlin.Int

)
