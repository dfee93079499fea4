/*
 * Content for an AnimatedVisibility block. It draws an animated title app bar with the recipe
 * name, a back navigation action wired to onBack, and padding for the status bar.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.lansatec.core.ui.components.AnimateCustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewState

class RecipeDetailsAppBarContent(
    private val isVisible: Boolean,
    private val state: RecipeDetailsViewState,
    private val onBack: () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The visibility flag, title and back action all come from values captured at
        // construction.
        AnimateCustomTitleAppBar(
            isVisible = isVisible,
            title = state.recipeName,
            navigationAction = NavigationAction.Back(onClick = onBack),
            withStatusBarPadding = true,
        )
    }
}
