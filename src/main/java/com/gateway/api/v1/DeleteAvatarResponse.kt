/*
 * Serializable response with one success flag, structured the same as the session deletion
 * response.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAvatarResponse(val success: Boolean)
