/*
 * Immutable category record in which order and description are nullable, so readers must handle
 * missing values.
 */
package com.torletor.platform.loyalty.categories.entities

data class Category(
    val id: String,
    val name: String,
    val imageUrl: String,
    val pageId: String,
    val order: Int?,
    val description: String?
)
