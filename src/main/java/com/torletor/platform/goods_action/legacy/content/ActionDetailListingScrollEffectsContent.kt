/*
 * Passes five values to ActionDetailListingScrollEffects through an object that implements
 * @Composable () -> Unit, so the scroll-related effects can be passed around as a composable
 * lambda.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.torletor.platform.goods_action.legacy.ActionDetailViewState
import com.torletor.platform.listing.android.ListingViewStateWithListeners

private class ActionDetailListingScrollEffectsContent(
    private val listing: ListingViewStateWithListeners,
    private val listState: LazyListState,
    private val transitionState: MutableTransitionState<Boolean>,
    private val contentState: MutableState<ActionDetailViewState?>,
    private val bannerState: MutableState<BannerViewState?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The callee gets the listing and the scroll state together with the writable transition,
        // content and banner states, so effects that react to scrolling can update those shared
        // states directly.
        ActionDetailListingScrollEffects(
            listing = listing,
            listState = listState,
            transitionState = transitionState,
            contentState = contentState,
            bannerState = bannerState,
        )
    }
}
