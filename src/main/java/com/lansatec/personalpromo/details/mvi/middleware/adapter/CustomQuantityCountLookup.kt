/*
 * Reads how many units of the clicked goods the screen state holds locally, so the custom quantity
 * flow can start from that count.
 */
package com.lansatec.personalpromo.details.mvi.middleware.adapter

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect

internal class CustomQuantityCountLookup : (SkusEffect.CustomQtyClick, PersonalPromoDetailsState) -> Int {
    override fun invoke(
        click: SkusEffect.CustomQtyClick,
        state: PersonalPromoDetailsState
    ): Int {
        // If the goods id has no local entry, or that entry has no count, the result is 0.
        return state.goodsItemsState.localGoods[click.goodsId]?.goodsCount?.count ?: 0
    }
}
