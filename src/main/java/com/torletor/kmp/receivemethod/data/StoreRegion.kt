/*
 * Describes a named region with optional center coordinates and default flag.
 */
package com.torletor.kmp.receivemethod.data

data class StoreRegion(
    val id: Int,
    val name: String,
    val slug: String,
    val centerLat: Double?,
    val centerLng: Double?,
    val isDefault: Boolean
)
