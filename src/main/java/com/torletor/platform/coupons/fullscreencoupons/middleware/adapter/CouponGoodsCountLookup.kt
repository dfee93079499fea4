/*
 * Resolves the current unit count of the goods that a custom quantity click refers to.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware.adapter

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect

class CouponGoodsCountLookup : (FullScreenCouponsEffect.SkusEffect.CustomQtyClick, FullScreenCouponsState) -> Int {
    override fun invoke(
        click: FullScreenCouponsEffect.SkusEffect.CustomQtyClick,
        state: FullScreenCouponsState
    ): Int {
        val goodsId = click.goodsId
        // A missing map entry, a null goodsCount or a null count all give 0, while a stored count
        // of 3 gives 3.
        return state.goodsItemsState.localGoods[goodsId]?.goodsCount?.count ?: 0
    }
}
