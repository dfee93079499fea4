/*
 * Tells onEffect that the list reached its bottom, signalling the next page.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda23(
    private val onEffect: Function1<GoodsSearchEffect, Unit>
) : Function0<Unit> {
    override fun invoke(): Unit = onEffect(GoodsSearchEffect.Items.NextPage.ScrolledToBottom)
}
