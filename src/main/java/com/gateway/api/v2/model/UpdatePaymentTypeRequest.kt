package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param orderId Идентификатор заказа
 * @param bindingId Идентификатор платежной привязки
 */
@Serializable

data class UpdatePaymentTypeRequest (

    @SerialName(value = "order_id")
    val orderId: kotlin.String,

    @SerialName(value = "binding_id")
    val bindingId: kotlin.String

)
