/*
 * Folds stamps effects into the bottom sheet state, its visibility and the count of stamps
 * available to spend. Several effects return the state unchanged. ShowAddWithStampsDialog builds a
 * fresh sheet state from the goods' promo chip prices and preselects a tier using
 * availableToSpendStamps, so the last AvailableStampsUpdated value decides that choice.
 */
package com.lansatec.cardnumberone.stamps.details.mvi.reducer.sub

import com.lansatec.cardnumberone.stamps.StampsBottomSheetVisibilityState
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.platform.goods.StampsBottomSheetState

object StampsReducer : Reducer<ProductForStampsEffect.Stamps, ProductForStampsState> {
    override fun invoke(
        effect: ProductForStampsEffect.Stamps,
        state: ProductForStampsState
    ): ProductForStampsState = when (effect) {
        is ProductForStampsEffect.Stamps.StartGoodsOperationWithStampsCheck,
        is ProductForStampsEffect.Stamps.SelectStamps -> state

        is ProductForStampsEffect.Stamps.StampsSelected -> {
            // Only the tab index and canAddToCart change, and the selected goods and sorted stamps
            // stay as they were.
            state.copy(
                stampsBottomSheetState = state.stampsBottomSheetState.copy(
                    selectedTabIndex = effect.index,
                    canAddToCart = effect.canAddToCart
                )
            )
        }

        is ProductForStampsEffect.Stamps.ShowAddWithStampsDialog -> {
            // If the carousel, the goods or its prices are missing, the list is empty, the index
            // below is -1 and the selected tab becomes 0.
            val stampsPrices = state.goodsItemStateByCarouselId(effect.carouselId)
                ?.items?.firstOrNull { it.goods.id == effect.goodsId }?.goods
                ?.promoChipsPrices?.sortedBy { it.price } ?: listOf()
            val goodId = effect.goodsId
            // The first tier in price order whose chips fit the balance is chosen; for example,
            // chips [20, 10, 5] with 12 available gives index 1, and with 3 available none fit, so
            // the tab becomes size 3, one past the last tier.
            val index = stampsPrices.indexOfFirst { it.chips <= state.availableToSpendStamps }
            state.copy(
                stampsBottomSheetState = StampsBottomSheetState(
                    selectedGoodsId = goodId,
                    sortedStamps = stampsPrices,
                    selectedTabIndex = if (index == -1) stampsPrices.size else index,
                    canAddToCart = true,
                    extraGoodData = effect.carouselId
                )
            )
        }

        ProductForStampsEffect.Stamps.StartGoodsOperationStampsError -> state

        is ProductForStampsEffect.Stamps.AddWithStampsDialogShowState -> state.copy(
            stampsBottomSheetVisibilityState = StampsBottomSheetVisibilityState(
                if (effect.isShow) {
                    // Visibility is wrapped in a new StampsBottomSheetVisibilityState on every
                    // such effect, even when the value equals the current one.
                    StampsBottomSheetVisibilityState.Value.SHOW
                } else {
                    StampsBottomSheetVisibilityState.Value.HIDE
                }
            )
        )

        is ProductForStampsEffect.Stamps.AvailableStampsUpdated -> state.copy(
            availableToSpendStamps = effect.availableStamps
        )
    }
}
