/*
 * Serializable response value whose only field is a success flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class MarkAsReadAllResponse(
    val success: Boolean
)
