/*
 * Finds the goods object that a custom quantity click points at by matching the click's goods id
 * against the listed items in the screen state.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware.adapter

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.goods.entity.Goods

class CouponGoodsLookup : (FullScreenCouponsEffect.SkusEffect.CustomQtyClick, FullScreenCouponsState) -> Goods? {
    override fun invoke(
        click: FullScreenCouponsEffect.SkusEffect.CustomQtyClick,
        state: FullScreenCouponsState
    ): Goods? {
        val goodsId = click.goodsId
        // A null items list and no matching item both yield null. If several items share the id,
        // the first one wins.
        state.goodsItemsState.items?.let { items ->
            return items.firstOrNull { it.goods.id == goodsId }?.goods
        }
        return null
    }
}
