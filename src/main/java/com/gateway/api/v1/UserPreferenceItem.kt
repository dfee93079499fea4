/*
 * Serializable record pairing one question text with its list of answer strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserPreferenceItem(
    val question: String,
    val answers: List<String>
)
