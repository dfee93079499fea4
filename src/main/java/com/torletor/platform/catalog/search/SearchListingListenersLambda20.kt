/*
 * Click listener bound to one captured selection index. Each call sends ToAllSelection with that
 * index to onEffect.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda20(
    private val index: Int,
    private val onEffect: Function1<GoodsSearchEffect, Unit>
) : Function0<Unit> {
    override fun invoke(): Unit = onEffect(GoodsSearchEffect.Navigate.ToAllSelection(index))
}
