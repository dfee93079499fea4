/*
 * Composable function object that holds the view state, a sheet offset, a bounds Rect and a back
 * callback, and renders DrawAppBar with them.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewState

class DrawAppBarWrapper(
    private val state: RecipeDetailsViewState,
    private val offset: Float,
    private val rect: Rect,
    private val onBack: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // offset becomes sheetHeight and rect becomes bounds; both pass through unchanged.
        DrawAppBar(
            state = state,
            sheetHeight = offset,
            bounds = rect,
            onBack = onBack,
        )
    }
}
