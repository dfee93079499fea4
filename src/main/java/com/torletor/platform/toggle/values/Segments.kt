/*
 * Serializable record of a brand string with include and exclude string lists, all required.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class Segments(
    val brand: String,
    val include: List<String>,
    val exclude: List<String>
)
