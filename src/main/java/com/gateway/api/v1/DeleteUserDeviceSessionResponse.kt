/*
 * Serializable response with one success flag; the property must be present when decoding, since
 * it has no default.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable data class DeleteUserDeviceSessionResponse(val success: Boolean)
