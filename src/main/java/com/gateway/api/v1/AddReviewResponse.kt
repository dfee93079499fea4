package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Ответ на запрос добавления отзыва
 */
@Serializable
data class AddReviewResponse(
    /**
     * Результат добавления отзыва.
     */
    val result: Boolean? = null
)
