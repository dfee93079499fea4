/*
 * Each call emits a Stamps.StartGoodsOperationWithStampsCheck effect through navigate, carrying
 * the captured product's goodsId and the Decrease operation.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class DrawGoodsListingLambda20(
    private val navigate: Function1<FullScreenCouponsEffect, Unit>,
    private val data: VerticalProductPreviewData
) : Function0<Unit> {
    /**
     * goodsId is read from the captured data when the callback runs, not when it is constructed.
     */
    override fun invoke() {
        navigate(
            FullScreenCouponsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                data.goodsId,
                GoodsOperationUtils.Operation.Decrease
            )
        )
    }
}
