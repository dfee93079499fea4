/*
 * Emits a ToAdvBottomSheet navigation effect, passing the received string as advText and fixing
 * advtReference to an empty string on every call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda72(
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(advId: String) {
            onEffect(
                GoodsSearchEffect.Navigate.ToAdvBottomSheet(
                    advText = advId,
                    advtReference = "",
                ),
            )
        }
}
