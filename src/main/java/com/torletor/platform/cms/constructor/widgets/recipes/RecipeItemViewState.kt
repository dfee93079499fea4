/*
 * Display data for one recipe row: its id, name and image URL.
 */
package com.torletor.platform.cms.constructor.widgets.recipes

data class RecipeItemViewState(
    val id: String,
    val name: String,
    val imageUrl: String,
)
