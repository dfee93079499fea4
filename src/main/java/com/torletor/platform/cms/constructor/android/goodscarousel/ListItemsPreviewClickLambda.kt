/*
 * Passes a preview click for the given product id to the click delegate's onPreviewClickListener.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

internal class ListItemsPreviewClickLambda(
    private val productClickDelegate: ProductClickDelegate,
) : Function1<String, Unit> {
    override fun invoke(productId: String) {
        this.productClickDelegate.onPreviewClickListener(productId)
    }
}
