package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param id Заказ №
 * @param deliveryType Тип доставки
 * @param paymentStatusCode Код статуса оплаты
 * @param isOrderUpdating Идет обновление данных по заказу
 * @param created Дата создания заказа
 */
@Serializable

data class RecentStatusItem (

    @SerialName(value = "Id")
    val id: kotlin.String? = null,

    /* Тип доставки */
    @SerialName(value = "DeliveryType")
    val deliveryType: kotlin.String? = null,

    /* Код статуса оплаты */
    @SerialName(value = "PaymentStatusCode")
    val paymentStatusCode: kotlin.Int? = null,

    /* Идет обновление данных по заказу */
    @SerialName(value = "IsOrderUpdating")
    val isOrderUpdating: kotlin.Boolean? = null,

    @SerialName(value = "Status")
    val status: Status? = null,

    @SerialName(value = "State")
    val state: State? = null,

    /* Дата создания заказа */
    @SerialName(value = "Created")
    val created: kotlin.String? = null

)
