/*
 * Composable function object that captures the view state and intent callback and renders
 * DrawBottomContent with them, so the pair fits wherever a no-argument composable is expected.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewState
import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent

class DrawBottomContentWrapper(
    private val state: RecipeDetailsViewState,
    private val onIntent: (RecipeDetailsIntent) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DrawBottomContent(
            state = state,
            onIntent = onIntent,
        )
    }
}
