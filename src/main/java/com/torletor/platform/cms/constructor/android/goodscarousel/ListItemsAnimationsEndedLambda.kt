/*
 * Passes the end of a product item's animations to the click delegate, with the product id and the
 * restart flag unchanged.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

internal class ListItemsAnimationsEndedLambda(
    private val productClickDelegate: ProductClickDelegate,
) : Function2<String, Boolean, Unit> {
    override fun invoke(
        productId: String,
        shouldRestartAnimation: Boolean,
    ) {
        this.productClickDelegate.onAnimationsEnded(
            productId,
            shouldRestartAnimation,
        )
    }
}
