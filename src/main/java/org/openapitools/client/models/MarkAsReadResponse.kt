/*
 * Serializable response carrying one Boolean success flag for a mark-as-read call.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class MarkAsReadResponse(
    val success: Boolean
)
