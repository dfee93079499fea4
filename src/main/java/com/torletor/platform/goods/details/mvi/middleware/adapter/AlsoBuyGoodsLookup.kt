/*
 * Finds the Goods behind an also-buy click by searching the also-buy list that the state currently
 * uses.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods

class AlsoBuyGoodsLookup : (GoodsDetailsEffect.CustomQtyAlsoBuyClick, GoodsDetailsState) -> Goods? {

    override fun invoke(
        click: GoodsDetailsEffect.CustomQtyAlsoBuyClick,
        state: GoodsDetailsState,
    ): Goods? {
        val goodsId = click.goodsId

        // The experiment flag decides which also-buy list holds the goods.
        val goodsWithAnimations = if (state.expSearchMoveComplementDown) {
            state.alsoBuyListingState.goodsWithAnimation
        } else {
            state.alsoBuyGoodsState.goodsWithAnimation
        }

        // find returns the first match, so duplicate ids resolve to the earliest entry. When
        // nothing matches, the result is null.
        return goodsWithAnimations
            .find { it.goods.id == goodsId }
            ?.goods
    }
}
