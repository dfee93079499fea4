/*
 * Wraps a GTIN in OperationBeforeAdultCheck.OpenGoods and sends that operation inside an
 * AdultRequest navigation effect. Opening the goods therefore goes through the adult request
 * instead of a direct goods effect.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

internal class DrawGoodsListingLambda15(
    private val navigate: Function1<NavigationEffect, Unit>
) : Function1<String, Unit> {
    override fun invoke(gtin: String) {
        navigate.invoke(
            NavigationEffect.AdultRequest(
                OperationBeforeAdultCheck.OpenGoods(gtin)
            )
        )
    }
}
