package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Запрос на удаление банковской карты.
 * @param bindingId Идентификатор привязанной карты.
 */
@Serializable
data class BindingDeleteRequest(
    @SerialName("binding_id")
    val bindingId: String,
)
