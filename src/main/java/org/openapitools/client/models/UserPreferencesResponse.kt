/*
 * Bundles a survey link with question-and-answer preference items for kotlinx serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class UserPreferencesResponse (
    val surveyLink: kotlin.String,
    val preferences: kotlin.collections.List<UserPreferenceItem>
)
