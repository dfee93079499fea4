/*
 * Draws the top block of the catalog listing as a column: a discounts offer, an optional
 * subscription banner and the chips row. The invoke method reads chips and the banner from the
 * view state and reports chip changes and banner visibility through onEvent. It reports the
 * discounts offer being shown through onDiscountsEvent. A local flag, set when the offer becomes
 * visible, stops the subscription banner from being composed after that point.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torletor.platform.available.discounts.AvailableDiscountsInfo
import com.torletor.platform.availableDiscounts.AvailableDiscountsSource
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import kotlinx.coroutines.CoroutineScope

internal class GoodsListingBoxContent(
    private val state: GoodsListingViewState,
    private val onEvent: (GoodsListingEvents) -> Unit,
    private val hasDiscounts: Boolean,
    private val onDiscountsEvent: (AvailableDiscountsEvents) -> Unit,
    private val transitionState: MutableTransitionState<Boolean>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val carouselListState: LazyListState,
) : @Composable (BoxScope) -> Unit {

    @Composable
    override fun invoke(
        boxScope: BoxScope
    ) {
        val chipsState = state.chipsViewState
        // Sorting makes the key depend only on which ids are present, so [3, 1] followed by [1, 3]
        // both give [1, 3] and do not restart the effect.
        val chipsIds = chipsState.chipsItems.map { it.chipsId }.sorted()

        // With no chips no effect is launched, so an empty chips list never sends ChipsIdsChanged.
        if (chipsIds.isNotEmpty()) {
            // A new sorted id list cancels and relaunches this effect, so the event is sent once
            // per distinct list and not on every recomposition.
            LaunchedEffect(chipsIds) {
                onEvent(GoodsListingEvents.ChipsIdsChanged)
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Remembered, so it survives recomposition; the code here only ever moves it from
            // false to true.
            var showDiscountsInfo by remember { mutableStateOf(false) }
            AvailableDiscountsInfo(
                showOffer = hasDiscounts,
                source = AvailableDiscountsSource.CATALOG,
                onVisibilityChanged = { visible ->
                    if (visible) {
                        // Only a visible report changes the flag; a later hidden report leaves it
                        // true, so the banner stays hidden.
                        showDiscountsInfo = true
                        onDiscountsEvent(AvailableDiscountsEvents.Shown)
                    }
                },
            )

            val subscriptionBanner = state.subscriptionCatalogBanner
            if (!showDiscountsInfo && subscriptionBanner != null) {
                // Keyed by contentGuid, so the visibility event fires once per banner content, and
                // again only when a banner with a different guid appears.
                LaunchedEffect(subscriptionBanner.contentGuid) {
                    onEvent(GoodsListingEvents.Analytics.OfflinePricesBannerVisible)
                }
                SubscriptionCatalogBanner(
                    subscriptionBanner,
                    { onEvent(GoodsListingEvents.OpenOfflinePricesPaymentScreen(subscriptionBanner)) },
                    Modifier,
                )
            }

            // Chips is passed the caller's list and carousel states and scope, so its scrolling
            // uses the same state objects as the rest of the screen.
            Chips(state, onEvent, transitionState, scope, listState, carouselListState)
        }
    }
}
