/*
 * Serializable payload carrying a single required text value for a quote.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Quote(
    val text: String
)
