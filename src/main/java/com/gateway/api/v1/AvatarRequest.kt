/*
 * Request body carrying an optional avatar string, null when not supplied.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class AvatarRequest(
    val avatar: String? = null,
)
