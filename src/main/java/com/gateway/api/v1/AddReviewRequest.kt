package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Request to add a review. negativeReasonIds and text default to null, so JSON may omit them.
 */
@Serializable
data class AddReviewRequest(
    /**
     * ID элемента продукта с оценкой
     */
    val itemId: Int,
    /**
     * Оценка продукта
     */
    val rating: Int,
    /**
     * ID причин негативного отзыва
     */
    val negativeReasonIds: List<Int>? = null,
    /**
     * Текст отзыва
     */
    val text: String? = null
)
