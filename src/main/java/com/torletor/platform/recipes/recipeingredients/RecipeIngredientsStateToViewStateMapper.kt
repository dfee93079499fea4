/*
 * Turns RecipeIngredientsState into the screen's view state, delegating the listing, chips and
 * stamps bottom sheet parts to shared mappers. As a function object it is invoked once per new
 * state, and it keeps nothing between calls except the injected multiline chips flag and mappers.
 */
package com.torletor.platform.recipes.recipeingredients

import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

class RecipeIngredientsStateToViewStateMapper(
    private val isMultilineChipsEnabled: Boolean,
    private val listingViewStateMapper: ListingViewStateMapper,
    private val stampsBottomSheetViewStateMapper: StampsBottomSheetViewStateMapper,
) : (RecipeIngredientsState) -> RecipeIngredientsViewState {

    override fun invoke(state: RecipeIngredientsState): RecipeIngredientsViewState {
        val stamps = state.stampsState
        val chipsState = state.chipsState
        val goodsState = state.goodsItemsState
        val common = state.commonError
        // Computed once and reused for both the listing and the stamps bottom sheet, so both see
        // the same goods list.
        val goods = goodsState.getUpdatedGoodsWithAnimation()
        // This result is not shown directly; it feeds boxStatus in the getChipsViewState call
        // below.
        val isChipsVisible = listingViewStateMapper.isChipsVisible(
            filteredGoods = chipsState.chips ?: emptyList(),
            multiBoxStatus = chipsState.isInitLoading,
            baseBoxStatus = goodsState.isInitLoading,
            isToastEnabled = chipsState.isChipsLoading,
            isPickup = common != null,
        )

        // The bottom button needs no common error and a finished first page, while the overlay
        // shows exactly during first page loading, so the two are never both on.
        return RecipeIngredientsViewState(
            recipeName = state.recipeName,
            isAddIngredientsToCartLoading = state.isAddIngredientsToCartLoading,

            listingViewState = when {
                // Branches are checked in order: a common error wins even over loaded goods, then
                // goods show when any exist or the first page is loading, and only an idle empty
                // result reaches the placeholder. Example: no error, no goods, first page loading
                // gives the goods view state with isDataLoaded false.
                common != null -> listingViewStateMapper.getErrorViewState(goodsState.isFirstPageLoading, common)
                goods.isNullOrEmpty().not() || goodsState.isFirstPageLoading ->
                    listingViewStateMapper.getGoodsViewState(
                        items = goods,
                        localGoods = goodsState.localGoods,
                        isRecommendationsEnabled = false,
                        isDataLoaded = !goodsState.isFirstPageLoading,
                        isToastEnabled = false,
                        multiBoxStatus = false,
                        loadingItem = goodsState.nextPageLoadingItemType,
                        itemsColumnsNumber = 2,
                        areZeroPricesShown = state.isAdult,
                        deliveryType = state.deliveryType,
                        needScrollItemsToTop = goodsState.needScrollItemsToTop,
                    )
                else -> listingViewStateMapper.getPlaceholderViewState(emptyList())
            },
            chipsViewState = listingViewStateMapper.getChipsViewState(
                categories = chipsState.chips ?: emptyList(),
                selectedCategoryId = chipsState.selectedId,
                isLoading = chipsState.isChipsLoading,
                hasPagination = goodsState.isInitLoading,
                isEmpty = chipsState.chipsSelectingInProcess,
                boxStatus = isChipsVisible,
                isToastEnabled = isMultilineChipsEnabled,
                isSortingEnabled = false,
            ),
            stampsBottomSheetViewState = stampsBottomSheetViewStateMapper.map(
                goodsWithAnimation = goods,
                state = stamps.stampsBottomSheetState,
                bottomSheetVisibilityState = state.stampsBottomSheetVisibilityState,
            ),
            isBottomButtonVisible = common == null && goodsState.isFirstPageLoading.not(),
            showOverlay = goodsState.isFirstPageLoading,
        )
    }
}
