/*
 * Turns each lifecycle change into an OnLifecycleChanged effect. On PAUSED, it also requests
 * analytics for the currently visible items.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.view.state.LifecycleState

import kotlin.reflect.KFunction1

internal class GoodsListingLifecycleHandler(
    private val effect: KFunction1<GoodsListingEffect, Unit>
) : (LifecycleState) -> Unit {
    override fun invoke(state: LifecycleState) {
        effect(GoodsListingEffect.OnLifecycleChanged(state))

        // The analytics effect is always sent after the lifecycle effect for the same PAUSED
        // event.
        if (state == LifecycleState.PAUSED) {
            effect(GoodsListingEffect.SendVisibleItemsAnalytics)
        }
    }
}
