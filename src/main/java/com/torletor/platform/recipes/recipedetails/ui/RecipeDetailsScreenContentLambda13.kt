/*
 * Holds a view state and an intent callback and, when invoked as composable content, draws
 * RecipeDetailsScreenContent with them; the composer and change flags it receives are not passed
 * on.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.runtime.Composer
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewState
import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent

internal class RecipeDetailsScreenContentLambda13(
    val viewState: RecipeDetailsViewState,
    val onIntent: (RecipeDetailsIntent) -> Unit,
    force: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        RecipeDetailsScreenContent(
            viewState = viewState,
            onIntent = onIntent,
        )
    }
}
