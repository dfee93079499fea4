/*
 * Serializable holder of a nullable applied count, null when absent from input.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class CartChips(
    val applied: Int? = null,
)
