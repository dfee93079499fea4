/*
 * Serializable value with three required text fields; decoding fails if any is missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Advantage(
    val title: String,
    val description: String,
    val image: String
)
