/*
 * Immutable UI snapshot of the recipe ingredients screen, grouping the listing, chips and stamps
 * bottom sheet view states with flags for loading, the bottom button and an overlay.
 */
package com.torletor.platform.recipes.recipeingredients

import com.torletor.platform.goods.android.StampsBottomSheetViewState
import com.torletor.platform.listing.android.ChipsViewState
import com.torletor.platform.listing.android.ListingViewState

data class RecipeIngredientsViewState(
    val recipeName: String,
    val isLoading: Boolean = false,
    val isAddIngredientsToCartLoading: Boolean,
    val listingViewState: ListingViewState,
    val chipsViewState: ChipsViewState,
    val stampsBottomSheetViewState: StampsBottomSheetViewState,
    val isBottomButtonVisible: Boolean,
    val showOverlay: Boolean
)
