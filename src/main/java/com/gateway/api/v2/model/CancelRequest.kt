package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class CancelRequest(
    /** Идентификатор причины отмены. Опциональный параметр. */
    val cancellationId: Int? = null,
    /** Описание причины отмены. Опциональный параметр. */
    val cancellationDescribe: String? = null,
)
