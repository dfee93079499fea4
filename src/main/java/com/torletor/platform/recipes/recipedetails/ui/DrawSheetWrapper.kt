/*
 * Composable function object that captures the view state plus three separate intent callbacks and
 * renders DrawSheet with them. Each callback goes to its matching parameter, so the sheet's tab,
 * launch and portion events can be routed to different handlers.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewState
import com.torletor.platform.recipes.recipedetails.intent.RecipeDetailsIntent

class DrawSheetWrapper(
    private val state: RecipeDetailsViewState,
    private val onFirstTab: (RecipeDetailsIntent) -> Unit,
    private val onLaunch: (RecipeDetailsIntent) -> Unit,
    private val onPortionsChanged: (RecipeDetailsIntent) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DrawSheet(
            state = state,
            onFirstTab = onFirstTab,
            onLaunch = onLaunch,
            onPortionsChanged = onPortionsChanged,
        )
    }
}
