/*
 * Serializable response carrying a single required boolean success flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class AddressResponse(
    val success: Boolean
)
