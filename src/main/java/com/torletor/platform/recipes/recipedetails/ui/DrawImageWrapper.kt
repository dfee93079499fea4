/*
 * Composable function object that keeps the view state, sheet offset and scroll state and renders
 * DrawImage with them, passing offset on as sheetHeight.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewState

class DrawImageWrapper(
    private val state: RecipeDetailsViewState,
    private val offset: Float,
    private val scrollState: ScrollState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DrawImage(
            state = state,
            sheetHeight = offset,
            scrollState = scrollState,
        )
    }
}
