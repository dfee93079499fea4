/*
 * Serializable response with one success flag that, lacking a default, must appear in decoded
 * input.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable data class DeleteUserProfileResponse(val success: Boolean)
