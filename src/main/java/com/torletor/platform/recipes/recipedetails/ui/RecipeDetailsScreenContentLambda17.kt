/*
 * No-argument callback that sends the Back intent through the given handler each time it runs, as
 * the app bar's back action.
 */
package com.torletor.platform.recipes.recipedetails.ui

import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent

internal class RecipeDetailsScreenContentLambda17(
    private val onIntent: (RecipeDetailsIntent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onIntent(RecipeDetailsIntent.Back)
    }
}
