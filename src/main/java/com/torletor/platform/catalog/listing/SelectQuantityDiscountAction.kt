/*
 * Sends the chosen quantity-discount tier as an effect that holds its Int index and the goods id.
 * The index comes first and the goods id second.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class SelectQuantityDiscountAction(private val sendEffect: (GoodsListingEffect) -> Unit) :
    (Int, String) -> Unit {
    override fun invoke(quantityIndex: Int, productId: String) = sendEffect(
        GoodsListingEffect.QuantityDiscount.SelectQuantityDiscount(
            index = quantityIndex,
            goodsId = productId
        )
    )
}
