/*
 * No-argument action that sends the OpenIngredients intent to onIntent.
 */
package com.torletor.platform.recipes.recipedetails.ui

import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent

class OpenIngredientsAction(
    private val onIntent: (RecipeDetailsIntent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onIntent(RecipeDetailsIntent.OpenIngredients)
    }
}
