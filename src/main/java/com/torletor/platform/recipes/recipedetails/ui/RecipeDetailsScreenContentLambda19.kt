/*
 * Holds a view state and an intent callback and, when invoked as composable content, draws
 * DrawError with them, the same error layer the main screen layout draws.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.runtime.Composer
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewState
import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent

internal class RecipeDetailsScreenContentLambda19(
    val viewState: RecipeDetailsViewState,
    val onIntent: (RecipeDetailsIntent) -> Unit,
    force: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        DrawError(
            viewState = viewState,
            onIntent = onIntent,
        )
    }
}
