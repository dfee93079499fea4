/*
 * Reduces stamp effects for the screen's stamps bottom sheet. Only StampsSelected and
 * ShowAddWithStampsDialog change state, and both write into stampsState.stampsBottomSheetState.
 * The other effects return the state unchanged.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.reducer

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

internal object StampsReducer :
    ((RecipeIngredientsEffect.Stamps, RecipeIngredientsState) -> RecipeIngredientsState) {

    override fun invoke(
        stamps: RecipeIngredientsEffect.Stamps,
        state: RecipeIngredientsState,
    ): RecipeIngredientsState {
        val stampsState = state.stampsState
        val stampsBottomSheetState = stampsState.stampsBottomSheetState

        return when (stamps) {
            is RecipeIngredientsEffect.Stamps.StartGoodsOperationWithStampsCheck,
            is RecipeIngredientsEffect.Stamps.SelectStamps -> {
                state
            }
            is RecipeIngredientsEffect.Stamps.StampsSelected -> {
                state.copy(
                    stampsState = stampsState.copy(
                        stampsBottomSheetState = stampsBottomSheetState.copy(
                            selectedTabIndex = stamps.index,
                            canAddToCart = stamps.canAddToCart
                        )
                    )
                )
            }
            is RecipeIngredientsEffect.Stamps.ShowAddWithStampsDialog -> {
                // If no item has the id, or it has no chip prices, the sheet opens with an empty
                // list.
                val item = state.goodsItemsState.items?.firstOrNull { it.goods.id == stamps.goodsId }

                // The prices are sorted ascending by price, so tab indices refer to this order.
                val chipsPrices = item?.goods?.promoChipsPrices?.sortedBy { it.price }
                    ?: listOf()

                // First price affordable with the available stamps, or the list size if none is.
                var defaultItemIsOutOfStampsRange =
                    chipsPrices.indexOfFirst { it.chips <= stampsState.availableStamps }

                // For example, with 5 available stamps and sorted chips of 10, 4 and 2, the index
                // is 1. If none fit, it becomes 3, one past the last tab. An empty list gives 0.
                if (defaultItemIsOutOfStampsRange == -1) {
                    defaultItemIsOutOfStampsRange = chipsPrices.size
                }

                // Opening the sheet always sets canAddToCart to true. A later StampsSelected
                // replaces both the tab and this flag.
                state.copy(
                    stampsState = stampsState.copy(
                        stampsBottomSheetState = stampsBottomSheetState.copy(
                            selectedGoodsId = stamps.goodsId,
                            selectedTabIndex = defaultItemIsOutOfStampsRange,
                            sortedStamps = chipsPrices,
                            canAddToCart = true
                        )
                    )
                )
            }
            RecipeIngredientsEffect.Stamps.StartGoodsOperationStampsError -> {
                state
            }
        }
    }
}
