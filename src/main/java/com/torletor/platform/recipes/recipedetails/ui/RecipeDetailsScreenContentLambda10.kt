/*
 * Turns each screen intent into the matching details effect and passes it to the model inside the
 * view model, so the UI only sends intents while the model only sees effects.
 */
package com.torletor.platform.recipes.recipedetails.ui

import com.torletor.kmp.recipes.details.mvi.RecipesDetailsEffect
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewModel
import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent

internal class RecipeDetailsScreenContentLambda10(
    val model: RecipeDetailsViewModel,
) : Function1<RecipeDetailsIntent, Unit> {
    override fun invoke(intent: RecipeDetailsIntent) {
        // The when is used as a value, so it must cover every intent; for example,
        // TabSelected(position = 2) becomes TabSelected(position = 2) on the effect side, and
        // Retry becomes Load.
        val effect = when (intent) {
            RecipeDetailsIntent.Back -> RecipesDetailsEffect.Navigation.Back
            RecipeDetailsIntent.Retry -> RecipesDetailsEffect.Load
            is RecipeDetailsIntent.TabSelected -> RecipesDetailsEffect.TabSelected(
                position = intent.position,
            )

            RecipeDetailsIntent.OpenIngredients -> RecipesDetailsEffect.OpenRecipeIngredients
        }
        model.model.effect(effect)
    }
}
