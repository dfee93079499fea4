/*
 * Serializable payload that holds only a single urlGameStart string.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StartResponseDeprecated(
    val urlGameStart: String
)
