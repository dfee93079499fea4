/*
 * Holds an immutable snapshot of the recipe list screen. It has the category chip bar, the paged
 * recipe items and one screen-wide error. The reducer builds each new snapshot with copy.
 */
package com.torletor.kmp.recipes.list.mvi

import com.torletor.kmp.recipes.common.data.RecipeCategory
import com.torletor.kmp.recipes.common.data.RecipeSummary
import com.torletor.kmp.recipes.common.data.RecipesError

data class RecipesListState(
    val chipsState: ChipsState,
    val recipeItemsState: RecipeItemsState,
    val commonError: RecipesError?
) {
  data class ChipsState(
      val isInitLoading: Boolean,
      val isChipsLoading: Boolean,
      val chipsSelectingInProcess: Boolean,
      val chips: List<RecipeCategory>?,
      val selectedId: String?,
  )

  /**
   * The reducer sets categoryId together with the chips' selectedId, and clears both to null when
   * the same chip is selected again.
   */
  data class RecipeItemsState(
      val categoryId: String?,
      val isInitLoading: Boolean,
      val isFirstPageLoading: Boolean,
      val isNextPageHasAlreadyBeenRequested: Boolean,
      val nextPageLoadingItemType: NextPageLoadingItemType?,
      val items: List<RecipeSummary>,
      val loadedItemsCount: Int,
      val totalItemsCount: Int,
      val needScrollItemsToTop: Boolean,
  )
}
