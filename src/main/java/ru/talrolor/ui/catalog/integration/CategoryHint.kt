/*
 * Serializable category record whose fields all default: null name and image URL, zero id.
 */
package ru.talrolor.ui.catalog.integration

import kotlinx.serialization.Serializable

@Serializable
data class CategoryHint(
    val Name: String? = null,
    val Id: Int = 0,
    val ImageUrl: String? = null,
)
