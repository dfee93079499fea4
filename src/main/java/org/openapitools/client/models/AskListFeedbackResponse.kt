/*
 * Kotlinx-serializable response whose feedback item list decodes to null when missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class AskListFeedbackResponse (

    val items: List<AskListFeedbackItem>? = null

)
