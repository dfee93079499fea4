package com.torletor.platform.cms.constructor.android.goodscarousel

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Bound to one product when it is constructed, so each product needs its own instance.
 */
internal class ListItemsFakeDoorClickLambda(
    private val productClickDelegate: ProductClickDelegate,
    private val product: VerticalProductPreviewData,
) : Function1<String, Unit> {
    // The passed id is ignored; the captured product's id is reported instead.
    override fun invoke(productId: String) {
        this.productClickDelegate.fakeDoorListener(this.product.goodsId)
    }
}
