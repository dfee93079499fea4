package com.gateway.api.v2

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Объект с данными для обновления времени выдачи заказа.
 */
@Serializable
data class UpdateOrderHandoverRequest(

    @SerialName(value = "interval") @Required val interval: HandoverInterval,
)
