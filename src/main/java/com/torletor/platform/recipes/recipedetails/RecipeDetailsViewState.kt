/*
 * Holds one immutable snapshot of everything the recipe details screen renders, with nested types
 * for the error block and for each row of the two lists.
 */
package com.torletor.platform.recipes.recipedetails

import kotlinx.collections.immutable.ImmutableList

data class RecipeDetailsViewState(
    val isLoading: Boolean,
    val recipeName: String,
    val recipeSubtitle: String,
    val recipeImage: String,
    val isRecipeSubtitleVisible: Boolean,
    val recipeIngredients: ImmutableList<RecipeIngredientData>,
    val recipeCookingItems: ImmutableList<RecipeCookingData>,
    val selectedTab: Int,
    val isBottomButtonVisible: Boolean,
    val fullscreenError: FullscreenErrorViewState,
) {
    /**
     * Groups the fullscreen error's visibility flag with its title and subtitle texts.
     */
    data class FullscreenErrorViewState(
        val isVisible: Boolean,
        val title: String,
        val subtitle: String,
    )

    data class RecipeIngredientData(
        val title: String,
        val amount: String,
    )

    /**
     * The step position is kept as a String, so it is shown as given rather than computed.
     */
    data class RecipeCookingData(
        val position: String,
        val description: String,
    )
}
