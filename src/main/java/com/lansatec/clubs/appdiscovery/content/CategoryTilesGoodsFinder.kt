/*
 * Finds the goods a custom-quantity click refers to by searching the given forgotten-items state.
 */
package com.lansatec.clubs.appdiscovery.content

import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.goods.entity.Goods

class CategoryTilesGoodsFinder {

    operator fun invoke(
        click: ForgottenItemsEffect.Items.CustomQtyClick,
        state: ForgottenItemsState
    ): Goods? {
        // Returns the first entry whose goods id matches the click, or null when none does.
        return state.goods.find { it.goods.id == click.goodsId }?.goods
    }
}
