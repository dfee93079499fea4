/*
 * Draws the default application background and puts the recipe screen body inside it, built by
 * RecipeDetailsScreenContentLambda14 from the view state and intent callback.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewState
import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent

internal class RecipeDetailsScreenContentLambda12(
    val viewState: RecipeDetailsViewState,
    val onIntent: (RecipeDetailsIntent) -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        DefaultApplicationBackground(
            @Suppress("UNCHECKED_CAST")
            content = rememberComposableLambda(
                -2115189651,
                true,
                RecipeDetailsScreenContentLambda14(viewState, onIntent),
            ) as @Composable () -> Unit,
        )
    }
}
