/*
 * Holds one page of recipe summaries, optional categories and a total count.
 */
package com.torletor.kmp.recipes.common.data

data class RecipesPage(
    val recipes: List<RecipeSummary>,
    val categories: List<RecipeCategory>?,
    val totalCount: Int,
)
