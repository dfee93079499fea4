/*
 * Binds a decrease click to one product. The lambda takes no arguments and reports the goodsId of
 * the product captured at construction.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class ListItemsDecreaseClickLambda(
    private val productClickDelegate: ProductClickDelegate,
    private val product: VerticalProductPreviewData,
) : Function0<Unit> {
    override fun invoke() {
        this.productClickDelegate.onDecreaseClick(this.product.goodsId)
    }
}
