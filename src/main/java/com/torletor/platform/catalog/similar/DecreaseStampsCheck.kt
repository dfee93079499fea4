/*
 * Builds a no-argument click callback for one product preview. When invoked, it sends a
 * StartGoodsOperationWithStampsCheck effect carrying the preview's goodsId and the Decrease
 * operation through the stored function.
 */
package com.torletor.platform.catalog.similar

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class DecreaseStampsCheck(
    private val function: (GoodsSimilarEffect) -> Unit,
    private val data: VerticalProductPreviewData
) : () -> Unit {
    override fun invoke() {
        function.invoke(
            GoodsSimilarEffect.Stamps.StartGoodsOperationWithStampsCheck(
                data.goodsId,
                GoodsOperationUtils.Operation.Decrease,
            ),
        )
    }
}
