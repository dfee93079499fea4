package com.torletor.platform.recipes.recipeingredients

import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

/**
 * Turns MVI state into the screen's view state. isMultilineChipsEnabled is fixed per instance, so
 * changing it needs a new mapper.
 */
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
        // Chips hide whenever commonError is set. A null chip list counts as no categories.
        val isChipsVisible = ListingViewStateMapper.isChipsVisible(
            categories = chipsState.chips ?: emptyList(),
            isInitLoading = chipsState.isInitLoading,
            isGoodsInitLoading = goodsState.isInitLoading,
            isChipsLoading = chipsState.isChipsLoading,
            isError = common != null,
        )

        // The add-to-cart button shows only with no common error and after the first page has
        // loaded.
        return RecipeIngredientsViewState(
            recipeName = state.recipeName,
            isAddIngredientsToCartLoading = state.isAddIngredientsToCartLoading,

            main = when {
                // Branch order decides the main area. A common error wins, then goods (a non-empty
                // list, or the first page still loading), else an empty placeholder. Null and
                // empty lists both fall through to the placeholder.
                common != null -> listingViewStateMapper.getErrorViewState(goodsState.isFirstPageLoading, common)
                // The nested isChipsVisible passes isError = false. That equals the outer value
                // here, because this branch runs only when common is null.
                goodsState.updatedGoodsWithAnimation.isNullOrEmpty().not() || goodsState.isFirstPageLoading ->
                    listingViewStateMapper.getGoodsViewState(
                        listingItems = goodsState.updatedGoodsWithAnimation,
                        localGoods = goodsState.localGoods,
                        isChipsVisible = ListingViewStateMapper.isChipsVisible(
                            categories = chipsState.chips ?: emptyList(),
                            isInitLoading = chipsState.isInitLoading,
                            isGoodsInitLoading = goodsState.isInitLoading,
                            isChipsLoading = chipsState.isChipsLoading,
                            isError = false,
                        ),
                        needScrollItemsToTop = goodsState.needScrollItemsToTop,
                        isFirstPageLoading = goodsState.isFirstPageLoading,
                        isAnimated = false,
                        nextPageLoadingItemType = goodsState.nextPageLoadingItemType,
                        availableStamps = stamps.availableStamps,
                        isAdult = state.isAdult,
                        deliveryType = state.deliveryType,
                    )
                else -> listingViewStateMapper.getPlaceholderViewState(emptyList())
            },
            chips = listingViewStateMapper.getChipsViewState(
                chips = chipsState.chips ?: emptyList(),
                selectedId = chipsState.selectedId,
                isChipsLoading = chipsState.isChipsLoading,
                isInitLoading = goodsState.isInitLoading,
                isChipsSelectingInProgress = chipsState.chipsSelectingInProcess,
                isChipsVisible = isChipsVisible,
                isMultilineChipsEnabled = isMultilineChipsEnabled,
                false,
            ),
            stampsBottomSheetInfo = stampsBottomSheetViewStateMapper.map(
                stampsBottomSheetGoodsItems = goodsState.updatedGoodsWithAnimation,
                bottomSheetState = stamps.stampsBottomSheetState,
                visibilityState = state.stampsBottomSheetVisibilityState,
            ),
            isAddIngredientsToCartVisible = common == null && goodsState.isFirstPageLoading.not(),
            goodsState.isFirstPageLoading,
        )
    }
}
