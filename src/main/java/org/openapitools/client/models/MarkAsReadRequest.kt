/*
 * Serializable request body holding a list of string message ids to mark as read.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class MarkAsReadRequest(
    val messageIds: List<String>
)
