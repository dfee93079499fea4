/*
 * Serializable survey record with a numeric id, a title, and separate comment titles for low,
 * medium and high ratings.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SurveyNps(
    val id: Long,
    val title: String,
    val lowRatingCommentTitle: String,
    val mediumRatingCommentTitle: String,
    val highRatingCommentTitle: String
)
