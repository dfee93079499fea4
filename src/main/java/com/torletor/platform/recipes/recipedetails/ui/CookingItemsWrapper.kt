/*
 * Composable function object that draws the captured cooking item list through
 * DrawRecipeCookingItems when invoked.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.runtime.Composable

class CookingItemsWrapper(
    private val items: List<RecipeDetailsCookingItemUiModel>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DrawRecipeCookingItems(items)
    }
}
