/*
 * Serializable model with one required success flag; decoding fails if it is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class MarkAsReadAllResponse(
    val success: Boolean
)
