/*
 * Serializable request body for a complaint about a review, holding the review ID and the
 * complaint text.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, and reviewId uses the JSON key review_id.
 */
@Serializable
data class AddReviewsComplaintRequest(
    /**
     * Id отзыва
     */
    @SerialName("review_id")
    val reviewId: Int? = null,
    /**
     * Причина жалобы
     */
    val text: String? = null
)
