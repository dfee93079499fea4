/*
 * Turns the cart finish state into the view state of the showcase block. Each showcase entry is a
 * pair of an animation flag and goods, and goodsMapper maps it to a product preview. Each mapping
 * also gets the goods' merged local entry, the available stamps, the shared cart cache and the
 * adult flag. Visibility is decided separately from the list contents.
 */
package com.torletor.platform.cart.finish.mapper

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.finish.CartShowcaseViewState
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.mergeLocalGoodsForShowing
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper

/**
 * Convert [CartFinishState] to [CartShowcaseViewState] that displayed in Cart Showcase block.
 * @see CartFinishState
 * @see CartShowcaseViewState
 */
class CartShowcaseViewStateMapper(
    private val goodsMapper: GoodsToVerticalProductPreviewMapper,
    private val cartCache: CartCache
) : (CartFinishState) -> CartShowcaseViewState {

    override fun invoke(state: CartFinishState): CartShowcaseViewState {
        val cartShowcaseState = state.cartState.cartShowcaseState
        val localGoodsMap = state.cartState.mergeLocalGoodsForShowing()

        val showcase = cartShowcaseState.cartShowcaseWithAnimation

        val isGoodsListEmpty = showcase.isEmpty()
        val isLoading = state.cartState.isLoading
        val goodsScrollableBlockVisible = !isCarcassShown(state)
        // The block shows only when isCarcassShown is false, the showcase has at least one entry
        // and the cart is not loading; failing any one of these hides it.
        val isVisible = goodsScrollableBlockVisible && !isGoodsListEmpty && !isLoading

        // getValue throws NoSuchElementException if a showcase goods id has no entry in the merged
        // local map, so every showcase id must be present there.
        val showcaseGoods = showcase.map { (withAnimation, goods) ->
            goodsMapper.map(
                goods,
                withAnimation,
                localGoodsMap.getValue(goods.id),
                state.cartState.stampsState.availableStamps,
                true,
                false,
                emptyList(),
                cartCache,
                false,
                state.isAdult
            )
        }

        return CartShowcaseViewState(
            cartShowcase = ArrayList(showcaseGoods),
            isVisible = isVisible
        )
    }
}
