/*
 * Each call emits a Stamps.StartGoodsOperationWithStampsCheck effect through navigate, carrying
 * the captured product's goodsId and an AddToCart operation.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class DrawGoodsListingLambda22(
    private val navigate: Function1<FullScreenCouponsEffect, Unit>,
    private val data: VerticalProductPreviewData
) : Function0<Unit> {
    /**
     * A new Operation.AddToCart() instance is constructed on every call, and goodsId is read from
     * data at that moment.
     */
    override fun invoke() {
        navigate(
            FullScreenCouponsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                data.goodsId,
                GoodsOperationUtils.Operation.AddToCart()
            )
        )
    }
}
