/*
 * Passes a like click for the given product id straight to the click delegate.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

internal class ListItemsLikeClickLambda(
    private val productClickDelegate: ProductClickDelegate,
) : Function1<String, Unit> {
    override fun invoke(productId: String) {
        this.productClickDelegate.onLikeClick(productId)
    }
}
