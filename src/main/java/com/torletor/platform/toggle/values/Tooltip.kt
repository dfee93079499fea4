/*
 * Serializable tooltip whose single description string is required when decoding.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class Tooltip(
    val description: String,
)
