/*
 * Maps one JSON category record with capitalized keys Id, Category and Sort; the sort value stays
 * a string.
 */
package com.torletor.platform.recipes.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryDto(
    @SerialName("Id")
    val id: String,
    @SerialName("Category")
    val category: String,
    @SerialName("Sort")
    val sort: String,
)
