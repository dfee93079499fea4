/*
 * Pairs one question string with its answer strings for kotlinx serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when either field is missing.
 */
@Serializable
data class UserPreferenceItem (
    val question: kotlin.String,
    val answers: kotlin.collections.List<kotlin.String>
)
