/*
 * Serializable response holding one success flag, which has no default and so must be present.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAllExceptCurrentUserDeviceSessionResponse(
    val success: Boolean,
)
