package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Действие.
 *
 *  - [id]          — идентификатор.
 *  - [text]        — текст.
 *  - [description] — описание.
 *  - [apiPriority] — приоритет; хранится строкой и не валидируется.
 */
@Serializable
data class Action(
    val id: String,
    val text: String,
    val description: String,
    @SerialName("api_priority")
    val apiPriority: String,
)
