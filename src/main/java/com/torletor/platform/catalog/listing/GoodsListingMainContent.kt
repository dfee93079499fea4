/*
 * Composes the catalog listing screen as layers in one box: visibility analytics, the product list
 * with its header, caller-supplied content, the app bar, the bottom sheet and a tab bar elevation
 * effect. Later children of the Box draw over earlier ones, so the app bar and sheet overlay the
 * list. User actions and analytics leave through onEvent. The voice, search and discounts overlays
 * are switched by the MutableState flags passed in, which the caller owns. The list, carousel and
 * app bar LazyListStates are shared with the children, so one scroll position drives both layout
 * and visibility analytics.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.bottomsheet.GoodsListingBottomSheetContent
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.listing.android.GoodsListing
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.VisibleItemsAnalyticsLaunchedEffect
import com.torletor.platform.listing.android.VisibleItemsCarouselAnalyticsLaunchedEffect
import com.torletor.platform.view.state.android.TabBarAdditionalViewLaunchedEffect
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import android.content.Context
import android.speech.SpeechRecognizer
import kotlinx.coroutines.CoroutineScope

/**
 * Takes all its state from the caller; the MutableState flags are only written here, and whatever
 * reads them elsewhere decides what appears.
 */
internal class GoodsListingMainContent(
    private val listeners: ListingViewStateWithListeners,
    private val listState: LazyListState,
    private val onEvent: (GoodsListingEvents) -> Unit,
    private val content: @Composable BoxScope.(Modifier) -> Unit,
    private val carouselListState: LazyListState,
    private val transitionState: MutableTransitionState<Boolean>,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val elevation: Float,
    private val viewState: GoodsListingViewState,
    private val context: Context,
    private val scope: CoroutineScope,
    private val appBarListState: LazyListState,
    private val bottomSheetState: ModalBottomSheetState,
    private val cmsContext: CmsScreenContext,
    private val showDiscounts: MutableState<Boolean>,
    private val showSearch: MutableState<Boolean>,
    private val showVoice: MutableState<Boolean>,
    private val isSearchActive: State<Boolean>,
    private val voiceFlag: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Visibility analytics run only when the listing is in its items case; any other
        // ListingViewStateWithListeners case skips them.
        Box(contentAlignment = Alignment.TopStart) {
            (listeners as? ListingViewStateWithListeners.Items)?.let { items ->
                VisibleItemsAnalyticsLaunchedEffect(
                    state = listState,
                    list = items.viewState.itemsRows,
                    logEvent = { event -> onEvent(GoodsListingEvents.ProductVisible(event)) },
                    logFdEvent = { onEvent(GoodsListingEvents.ProductAddToCardVisible(it)) },
                )
                // The carousel is tracked with its own list state, and only when a carousel
                // selection with items exists.
                items.carouselSelectionViewState?.items?.let { carouselItems ->
                    VisibleItemsCarouselAnalyticsLaunchedEffect(
                        state = carouselListState,
                        list = carouselItems,
                        logEvent = { event -> onEvent(GoodsListingEvents.ProductVisible(event)) },
                        logFdEvent = {
                            onEvent(GoodsListingEvents.ProductAddToCardVisible(it))
                        }
                    )
                }
            }

            val painter = painters
            GoodsListing(
                header = { GoodsListingHeader(viewState, onEvent, cmsContext) },
                listeners = listeners,
                listState = listState,
                secondaryListState = carouselListState,
                transitionState = transitionState,
                painters = painter,
                color = Color.Transparent,
                spacing = Dp(elevation),
            )
            // Composed after the list so it draws above it; it gets a plain Modifier and places
            // itself through the BoxScope receiver.
            content(Modifier)

            // Keyed on context and onEvent, so the same lambda is reused across recompositions
            // until either of them changes.
            val onVoiceClick: () -> Unit = remember(context, onEvent) {
                {
                    // The click is reported before the availability check, so it is logged whether
                    // or not voice input can start.
                    onEvent(GoodsListingEvents.VoiceSearchClick)
                    // With a recognizer available, discounts close and the voice overlay opens;
                    // without one, the text search overlay opens and the discounts flag is left
                    // unchanged.
                    if (SpeechRecognizer.isRecognitionAvailable(context)) {
                        showDiscounts.value = false
                        showVoice.value = true
                    } else {
                        showSearch.value = true
                    }
                }
            }
            // isSearchActive.value is read during composition, so a change to it recomposes this
            // content and updates the app bar.
            AppBar(
                state = viewState,
                onEvent = onEvent,
                onVoiceClick = onVoiceClick,
                contentVisibleState = transitionState,
                coroutineScope = scope,
                appBarListState = appBarListState,
                listState = listState,
                isSearchEnabled = isSearchActive.value,
                onDiscountsClick = remember { { value: Boolean -> showDiscounts.value = value } },
            )

            // Composed after the app bar, so the sheet draws over both it and the list; its
            // effects are passed straight to onEvent.
            GoodsListingBottomSheetContent(
                state = viewState.bottomSheetViewState,
                onEffect = { onEvent(it) },
                scope = scope,
                bottomSheetState = bottomSheetState,
            )

            // Only the items case carries the one-click filter panel; every other case yields
            // null.
            val availableFiltersOneClickPanelViewState = (listeners as? ListingViewStateWithListeners.Items)?.filtersOneClickPanelViewState
            // A null panel and a hidden panel both give false, so the elevation counts as visible
            // only when the panel exists and is visible.
            val filtersVisible = availableFiltersOneClickPanelViewState?.isVisible == true
            // The tab bar elevation follows the filter panel's visibility and is reported as a
            // ChangeTabBarElevationVisibility effect through onEvent.
            TabBarAdditionalViewLaunchedEffect(onElevationVisibilityChanged = { onEvent(GoodsListingEffect.ChangeTabBarElevationVisibility(it)) }, isElevationVisible = filtersVisible)
        }
    }
}
