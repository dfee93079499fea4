/*
 * Composable function object that captures the view state and intent callback and renders
 * DrawContent with them when invoked.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewState
import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent

class DrawContentWrapper(
    private val state: RecipeDetailsViewState,
    private val onIntent: (RecipeDetailsIntent) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DrawContent(state, onIntent)
    }
}
