/*
 * Turns the all-goods MVI state into the view state the screen renders. Each goods item becomes a
 * vertical product preview built with the user's stamps count, the adult flag and the cart cache.
 * The bottom-sheet state and its visibility are mapped separately. Both results are then packed,
 * with the title and delivery type, into one StampsAllGoodsViewState.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.lansatec.cardnumberone.stamps.toViewState
import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

class StampsAllGoodsStateToViewStateMapper(
    private val goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
    private val stampsBottomSheetViewStateMapper: StampsBottomSheetViewStateMapper,
    private val cartCache: CartCache
) : (StampsAllGoodsState) -> StampsAllGoodsViewState {

    override fun invoke(state: StampsAllGoodsState): StampsAllGoodsViewState {
        val goodsState = state.goodsState
        val goods = goodsState.items
            ?.map { verticalProductPreview ->
                val productAddingState = goodsState.localGoods.getValue(verticalProductPreview.goods.id)
                // Unit pricing, unit in cost and SKU badges are fixed off, and sold-by-net-weight
                // is fixed on, for every preview on this screen.
                goodsToVerticalProductPreviewMapper.map(
                    goods = verticalProductPreview.goods,
                    selectedFavoriteGoods = verticalProductPreview.favoritesAnimationRequired,
                    localGoods = productAddingState,
                    userChipsAmount = state.stampsCount,
                    isPriceByUnit = false,
                    isSoldByNetWeight = true,
                    skuBadges = null,
                    pickedGoodsCountUnited = cartCache,
                    withUnitInCost = false,
                    allowAdultContent = state.isAdult
                )
            }
            ?.toImmutableList()
            ?: persistentListOf()
        val stampsBottomSheetState = state.stampsBottomSheetState
        // Receives the raw items rather than the mapped previews, along with the bottom-sheet
        // state the reducer built.
        val stampsBottomSheetViewState = stampsBottomSheetViewStateMapper.map(
            goodsWithAnimation = goodsState.items,
            state = stampsBottomSheetState,
            bottomSheetVisibilityState = state.stampsBottomSheetVisibilityState.toViewState()
        )
        return StampsAllGoodsViewState(
            title = state.title,
            goods = goods,
            isAdult = state.isAdult,
            deliveryType = state.deliveryType,
            stampsBottomSheetViewState = stampsBottomSheetViewState
        )
    }
}
