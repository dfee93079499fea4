/*
 * Serializable purchase-feedback payload; attachedImages and draft default to null, so callers may
 * leave them out.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SendFeedbackRequest(
    val purchaseId: String,
    val rating: Int,
    val selectedOptions: List<Int>,
    val comment: String,
    val attachedImages: List<String>? = null,
    val draft: Boolean? = null,
)
