/*
 * Emits a quantity-discount selection effect: the first argument, named minQuantity, is passed as
 * index, and the sapCode string becomes goodsId.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda71(
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function2<Int, String, Unit> {
    override fun invoke(minQuantity: Int, sapCode: String) {
            onEffect(
                GoodsSearchEffect.QuantityDiscount.SelectQuantityDiscount(
                    index = minQuantity,
                    goodsId = sapCode,
                ),
            )
        }
}
