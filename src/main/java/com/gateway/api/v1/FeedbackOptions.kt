/*
 * Serializable options with an optional id, title and icon list, each defaulting to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackOptions(
    val id: Int? = null,
    val title: String? = null,
    val icons: List<String>? = null,
)
