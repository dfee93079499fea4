/*
 * Keeps the stamps bottom sheet in the details state in step with stamp-related effects. Opening
 * the dialog looks up the goods in the loaded listing, sorts its stamp price options, and
 * preselects the first option the user's available stamps can cover. A later selection only
 * replaces the tab index and the add-to-cart flag. Every other stamps effect returns the state
 * unchanged.
 */
package com.lansatec.personalpromo.details.mvi.reducer

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.StampsEffect

internal object StampsReducer :
    (StampsEffect, PersonalPromoDetailsState) -> PersonalPromoDetailsState {
    override fun invoke(
        effect: StampsEffect,
        state: PersonalPromoDetailsState
    ): PersonalPromoDetailsState {
        var newState = state
        val stampsState = newState.stampsState
        val stampsBottomSheetState = stampsState.stampsBottomSheetState

        when (effect) {
            is StampsEffect.SelectStamps,
            is StampsEffect.StartGoodsOperationWithStampsCheck,
            StampsEffect.StartGoodsOperationStampsError -> { }
            is StampsEffect.ShowAddWithStampsDialog -> {
                // Options are sorted by ascending price. Unknown goods ids or missing prices give
                // an empty list.
                val stampsPrices =
                    newState.goodsItemsState.items?.firstOrNull { it.goods.id == effect.goodsId }
                        ?.goods
                        ?.promoChipsPrices
                        ?.sortedBy { it.price } ?: emptyList()
                // This is the first sorted option whose chips do not exceed availableStamps. For
                // example, with chips [5, 3, 10] and 4 available, the index is 1.
                val firstAvailableIndex =
                    stampsPrices.indexOfFirst { it.chips <= stampsState.availableStamps }
                // When no option is affordable, the index becomes stampsPrices.size, which is one
                // past the last option; with the example above and 2 available, that is 3.
                // canAddToCart is reset to true each time the dialog opens.
                newState = newState.copy(
                    stampsState = stampsState.copy(
                        stampsBottomSheetState = stampsBottomSheetState.copy(
                            selectedGoodsId = effect.goodsId,
                            sortedStamps = stampsPrices,
                            selectedTabIndex = if (firstAvailableIndex == -1) stampsPrices.size else firstAvailableIndex,
                            canAddToCart = true
                        )
                    )
                )
            }

            is StampsEffect.StampsSelected -> {
                // The index and the add-to-cart flag come directly from the effect and are stored
                // without checking them against sortedStamps.
                newState = newState.copy(
                    stampsState = stampsState.copy(
                        stampsBottomSheetState = stampsBottomSheetState.copy(
                            selectedTabIndex = effect.index,
                            canAddToCart = effect.canAddToCart
                        )
                    )
                )
            }
        }
        return newState
    }
}
