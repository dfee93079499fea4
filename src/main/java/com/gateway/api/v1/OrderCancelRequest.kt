package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Запрос на отмену заявки
 */
@Serializable
data class OrderCancelRequest(
    @SerialName("Id")
    val id: String,

    @SerialName("CancellationId")
    val cancellationId: Int?,

    @SerialName("CancellationDescribe")
    val cancellationDescribe: String?,
)
