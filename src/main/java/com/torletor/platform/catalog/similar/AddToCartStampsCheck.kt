/*
 * Builds a no-argument click callback for one product preview. Each call sends a
 * StartGoodsOperationWithStampsCheck effect carrying that preview's goodsId and a new AddToCart
 * operation. The effect goes through the stored function.
 */
package com.torletor.platform.catalog.similar

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class AddToCartStampsCheck(
    private val function: (GoodsSimilarEffect) -> Unit,
    private val data: VerticalProductPreviewData
) : () -> Unit {
    override fun invoke() {
        function.invoke(
            GoodsSimilarEffect.Stamps.StartGoodsOperationWithStampsCheck(
                data.goodsId,
                GoodsOperationUtils.Operation.AddToCart(),
            ),
        )
    }
}
