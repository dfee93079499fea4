/*
 * Builds out-of-stock battery listeners for a product preview. Given VerticalProductPreviewData,
 * it returns an OutOfStockBatteryListeners whose one action sends an OpenRelatedGoods navigation
 * effect for that product.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import android.content.Context

import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class DrawGoodsListingLambda5(
    private val context: Context,
    private val navigate: Function1<NavigationEffect, Unit>
) : Function1<VerticalProductPreviewData, BatteryButtons.OutOfStockBatteryListeners> {
    override fun invoke(data: VerticalProductPreviewData): BatteryButtons.OutOfStockBatteryListeners =
        BatteryButtons.OutOfStockBatteryListeners(
            {
                // The title is resolved through the captured Context when the action runs, not
                // when the listeners are built. It is sent together with the product's goodsId.
                navigate.invoke(
                    NavigationEffect.OpenRelatedGoods(
                        context.getString(R.string.lp_coupons_related_goods),
                        data.goodsId
                    )
                )
            }
        )
}
