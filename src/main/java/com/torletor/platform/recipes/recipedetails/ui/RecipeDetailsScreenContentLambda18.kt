/*
 * No-argument callback that sends the Retry intent through the given handler; Retry is turned into
 * a Load effect.
 */
package com.torletor.platform.recipes.recipedetails.ui

import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent

internal class RecipeDetailsScreenContentLambda18(
    private val onIntent: (RecipeDetailsIntent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
          onIntent(RecipeDetailsIntent.Retry)
    }
}
