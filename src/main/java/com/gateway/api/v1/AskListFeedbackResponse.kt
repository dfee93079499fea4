/*
 * Serializable response wrapping an optional list of feedback items, null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class AskListFeedbackResponse(
    val items: List<AskListFeedbackItem>? = null,
)
