/*
 * Passes a custom quantity click for the given product id to the click delegate's
 * customQtyClickListener.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

internal class ListItemsCustomQtyClickLambda(
    private val productClickDelegate: ProductClickDelegate,
) : Function1<String, Unit> {
    override fun invoke(productId: String) {
        this.productClickDelegate.customQtyClickListener(productId)
    }
}
