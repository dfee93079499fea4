/*
 * Turns stamp effects into ActionDetailState changes that touch only the stamps bottom sheet.
 * Selection, check and error effects pass the state through unchanged. StampsSelected stores the
 * chosen tab and the add-to-cart flag. ShowAddWithStampsDialog looks up the goods by id, sorts its
 * chip prices by price, preselects a tab and marks the sheet to be shown.
 */
package com.torletor.platform.goods_action.legacy.mvi.reducer

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

internal object StampsReducer : (ActionDetailEffect.Stamps, ActionDetailState) -> ActionDetailState {

    override fun invoke(stamps: ActionDetailEffect.Stamps, state: ActionDetailState): ActionDetailState {
        val stampsState = state.stampsState
        val bottomSheetState = stampsState.stampsBottomSheetState
        return when (stamps) {
            is ActionDetailEffect.Stamps.SelectStamps,
            is ActionDetailEffect.Stamps.StartGoodsOperationWithStampsCheck -> {
                state
            }

            is ActionDetailEffect.Stamps.StampsSelected -> {
                state.copy(
                    stampsState = stampsState.copy(
                        stampsBottomSheetState = bottomSheetState.copy(
                            selectedTabIndex = stamps.index,
                            canAddToCart = stamps.canAddToCart,
                        )
                    )
                )
            }

            is ActionDetailEffect.Stamps.ShowAddWithStampsDialog -> {
                // If items is null or no item matches the id, goods is null and stampsPrices ends
                // up empty.
                val goods = state.goodsItemsState.items?.find { it.goods.id == stamps.goodsId }?.goods
                val stampsPrices = goods?.promoChipsPrices?.sortedBy { it.price }.orEmpty()

                // This is the first price, in ascending price order, whose chip cost is within
                // availableStamps, or -1 if none is.
                val lastChipsStampsPriceIndex = stampsPrices.indexOfFirst {
                    it.chips <= stampsState.availableStamps
                }

                // When no price fits, selectedTabIndex is stampsPrices.size, one past the last
                // price. For example, chip costs [5, 10] with 3 stamps available give 2, and with
                // 7 stamps available give 0.
                state.copy(
                    stampsState = stampsState.copy(
                        stampsBottomSheetState = bottomSheetState.copy(
                            selectedGoodsId = stamps.goodsId,
                            sortedStamps = stampsPrices,
                            selectedTabIndex = if (lastChipsStampsPriceIndex == -1) stampsPrices.size else lastChipsStampsPriceIndex
                        )
                    ),
                    stampsBottomSheetVisibilityState = state.stampsBottomSheetVisibilityState.updateToShow()
                )
            }

            ActionDetailEffect.Stamps.StartGoodsOperationStampsError -> {
                state
            }
        }
    }
}
