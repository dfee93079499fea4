/*
 * Serializable catalog category; name and imageUrl may be omitted and default to null.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class CatalogCustomCategory(
    val id: Int,
    val order: Int,
    val name: String? = null,
    val imageUrl: String? = null,
)
