/*
 * Finds the goods that a custom-quantity click refers to by scanning the loaded items for a
 * matching goods id.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

internal class GoodsByIdSelector : (ActionDetailEffect.Items.CustomQtyClick, ActionDetailState) -> Goods? {
    override fun invoke(click: ActionDetailEffect.Items.CustomQtyClick, state: ActionDetailState): Goods? {
        val clickedId = click.goodsId
        // The result is null when items is null or no id matches; if ids repeat, the first match
        // in list order wins.
        return state.goodsItemsState.items?.firstOrNull { it.goods.id == clickedId }?.goods
    }
}
