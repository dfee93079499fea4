/*
 * Serializable survey record: an id, a title, and comment titles for low, medium and high ratings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SurveyNps (
    val id: Long,
    val title: String,
    val lowRatingCommentTitle: String,
    val mediumRatingCommentTitle: String,
    val highRatingCommentTitle: String
)
