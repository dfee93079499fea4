/*
 * Decodes a category record keyed Id, Category and Sort; a missing Sort becomes the string "0".
 */
package com.torletor.kmp.recipes.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryDto(
    @SerialName("Id") val id: String,
    @SerialName("Category") val category: String,
    @SerialName("Sort") val sort: String = "0"
)
