/*
 * Reads how many of the clicked goods are counted locally, looking the id up in the localGoods
 * map.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

internal class GoodsCountSelector : (ActionDetailEffect.Items.CustomQtyClick, ActionDetailState) -> Int {
    override fun invoke(click: ActionDetailEffect.Items.CustomQtyClick, state: ActionDetailState): Int {
        val clickedId = click.goodsId
        // The result is 0 when the id has no entry or goodsCount is null, never null.
        return state.goodsItemsState.localGoods[clickedId]?.goodsCount?.count ?: 0
    }
}
