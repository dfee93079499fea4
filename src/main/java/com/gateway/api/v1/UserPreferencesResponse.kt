/*
 * Serializable payload combining a survey link with the list of question-and-answers items.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserPreferencesResponse(
    val surveyLink: String,
    val preferences: List<UserPreferenceItem>
)
