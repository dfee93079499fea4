/*
 * Serializable response with one Boolean success flag, shaped the same as MarkAsReadResponse.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class MarkAsReadWelcomeNotificationResponse(
    val success: Boolean
)
