/*
 * Error-state button listener that either clears filters or sends the unified error-button effect,
 * depending on shouldClearFilters.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda24(
    private val onEffect: Function1<GoodsSearchEffect, Unit>,
    private val shouldClearFilters: Boolean?
) : Function0<Unit> {
    override fun invoke(): Unit = onEffect(
        if (shouldClearFilters == true) GoodsSearchEffect.ClearFilters
        else GoodsSearchEffect.OnErrorButtonClickedUnified
    )
}
