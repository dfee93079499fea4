/*
 * One cooking step tied to its recipe through recipeId; position is kept as text.
 */
package com.torletor.platform.entity.receipe

data class RecipeCookingItem(
    val id: String,
    val recipeId: String,
    val image: String,
    val imageNewUi: String,
    val description: String,
    val position: String
)
