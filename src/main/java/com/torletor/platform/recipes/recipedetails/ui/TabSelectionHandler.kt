/*
 * Index callback that wraps each selected tab index in a TabSelected intent for onIntent.
 */
package com.torletor.platform.recipes.recipedetails.ui

import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent

class TabSelectionHandler(
    private val onIntent: (RecipeDetailsIntent) -> Unit,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        onIntent(RecipeDetailsIntent.TabSelected(index))
    }
}
