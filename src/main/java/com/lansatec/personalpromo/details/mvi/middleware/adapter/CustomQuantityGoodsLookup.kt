/*
 * Finds the Goods behind a custom quantity click by matching the click's goods id against the list
 * of loaded items in the state.
 */
package com.lansatec.personalpromo.details.mvi.middleware.adapter

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect
import com.torletor.platform.goods.entity.Goods

internal class CustomQuantityGoodsLookup :
    (SkusEffect.CustomQtyClick, PersonalPromoDetailsState) -> Goods? {
    override fun invoke(
        click: SkusEffect.CustomQtyClick,
        state: PersonalPromoDetailsState
    ): Goods? {
        val goods = click.goodsId
        // Returns null when the items list is null or no item has that id; if several items share
        // the id, the first one wins.
        return state.goodsItemsState.items?.firstOrNull { it.goods.id == goods }?.goods
    }
}
