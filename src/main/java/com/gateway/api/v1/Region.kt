/*
 * Serializable region record: integer id, name, slug, center coordinates kept as strings, and two
 * boolean flags.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Region(
    val id: Int,
    val name: String,
    val slug: String,
    val centerLat: String,
    val centerLng: String,
    val isDefault: Boolean,
    val mainDomain: Boolean
)
