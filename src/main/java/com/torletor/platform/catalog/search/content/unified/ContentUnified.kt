/*
 * Renders the search screen body, showing either the empty-query screen or the results screen
 * depending on whether the last search text is empty. The single dispatch function is the only way
 * events go back out: it builds the preview listeners, it is passed to both branches, and the tab
 * bar elevation callback reports through it. The list states, transition state, painters and
 * player pool are supplied by the caller and only passed on to the results branch, so they belong
 * to the caller and not to this function.
 */
package com.torletor.platform.catalog.search.content.unified

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import com.torletor.platform.catalog.search.FakeDoorPressedListener
import com.torletor.platform.catalog.search.FavoritesClickListener
import com.torletor.platform.catalog.search.GoodsSearchViewState
import com.torletor.platform.catalog.search.OnlyDeliverySheetListener
import com.torletor.platform.catalog.search.OnlyPickupSheetListener
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda4
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda52
import com.torletor.platform.catalog.search.SearchListingListenersLambda0
import com.torletor.platform.catalog.search.SearchListingListenersLambda1
import com.torletor.platform.catalog.search.SearchListingListenersLambda12
import com.torletor.platform.catalog.search.SearchListingListenersLambda13
import com.torletor.platform.catalog.search.SearchListingListenersLambda14
import com.torletor.platform.catalog.search.SearchListingListenersLambda15
import com.torletor.platform.catalog.search.SearchListingListenersLambda2
import com.torletor.platform.catalog.search.SearchListingListenersLambda58
import com.torletor.platform.catalog.search.SearchListingListenersLambda6
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.platform.view.state.android.TabBarAdditionalViewLaunchedEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * Declared on BoxScope so the inner Box can use align. keyboardHeightOffset reaches both branches
 * as top spacing, but the branches receive it under different parameter names.
 */
@Composable
internal fun BoxScope.ContentUnified(
    state: GoodsSearchViewState,
    dispatch: (GoodsSearchEffect) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    keyboardHeightOffset: Dp,
    firstListState: LazyListState,
    secondListState: LazyListState,
    firstVisibleState: MutableTransitionState<Boolean>,
    previewPainters: MaxiVerticalProductPreviewPainters,
    cartAmountCacheKey: String?,
    playerPool: PlayerPool,
) {
    // Read once because two different fields come from it: lastSearchText picks the branch and
    // searchText drives tab bar elevation, so the two can disagree.
    val searchViewState = state.searchViewState
    // Used only by the out-of-stock battery listener below.
    val context = LocalContext.current
    // Only the empty-query branch receives this object. Most wrappers close over dispatch, but the
    // quantity-discount and similar-goods ones are built without it. The bound ::invoke references
    // are used where a plain function type is expected.
    val listeners = ProductPreviewListeners(
        onPreviewClickListener = SearchListingListenersLambda13(dispatch),
        adultPreviewClickListener = SearchListingListenersLambda14(dispatch),
        onLikeClick = FavoritesClickListener(dispatch),
        waresBatteryListeners = SearchListingListenersLambda1(dispatch),
        outOfStockBatteryListeners = SearchListingListenersLambda2(context, dispatch),
        adultBatteryListeners = BatteryButtons.AdultBatteryListeners(SearchListingListenersLambda0(dispatch)),
        blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners(SearchListingListenersLambda58(dispatch)),
        onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners(OnlyPickupSheetListener(dispatch)),
        onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(OnlyDeliverySheetListener(dispatch)),
        onAnimationEnded = SearchListingListenersCreatorLambda52(dispatch)::invoke,
        onQuantityDiscountClickListener = SearchListingListenersCreatorLambda4()::invoke,
        itemsShown = SearchListingListenersLambda6(dispatch),
        similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener(SearchListingListenersLambda15()),
        fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(FakeDoorPressedListener(dispatch)),
        customQtyClickListener = BatteryButtons.CustomQtyButtonListener(SearchListingListenersLambda12(dispatch)),
    )
    // Fills the parent and is pinned to its top centre on the secondary background colour.
    // Children are laid out from the top-left corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .align(Alignment.TopCenter)
            .background(LocalAppColors.current.backgroundSecondary, RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // Chooses the branch from lastSearchText, not from the text currently in the field. For
        // example, typed text "tea" with an empty lastSearchText still shows the empty-query
        // screen.
        if (searchViewState.lastSearchText.isEmpty()) {
            // Passes history, favourite suggestions and seen-before data from
            // unifiedSearchViewState, plus the listeners built above. The isNetworkLoading flag is
            // fed from isEmptyStateCmsEnabled.
            EmptySearchQuery(
                obtainEvent = dispatch,
                historyViewState = state.unifiedSearchViewState.historySuggestsViewState,
                suggestionsItemsViewState = state.unifiedSearchViewState.suggestionsFavoritesItemsViewState,
                keyboardController = keyboardController,
                focusManager = focusManager,
                spacingTop = keyboardHeightOffset,
                canShowCustomQtyOnboarding = state.canShowCustomQtyOnboarding,
                isNetworkLoading = state.unifiedSearchViewState.isEmptyStateCmsEnabled,
                expSearchPlpSlider = state.expSearchPlpSlider,
                seenBeforeViewState = state.unifiedSearchViewState.seenBefore,
                productPreviewListeners = listeners,
            )
        } else {
            // Receives the whole state instead of selected parts. Its searchQuery parameter gets
            // cartAmountCacheKey, which may be null.
            NotEmptySearchQuery(
                onEffect = dispatch,
                searchQuery = cartAmountCacheKey,
                state = state,
                placesListState = firstListState,
                carouselListState = secondListState,
                transitionState = firstVisibleState,
                painters = previewPainters,
                controller = keyboardController,
                manager = focusManager,
                dimension = keyboardHeightOffset,
                pool = playerPool,
            )
        }
    }

    // Elevation is requested only when the current searchText is non-empty and the one-click
    // filters panel is visible. For example, text "milk" with the panel shown gives true, while
    // cleared text gives false whatever the panel state. The value given to the callback is
    // dispatched unchanged.
    TabBarAdditionalViewLaunchedEffect(
        isElevationVisible =
        searchViewState.searchText.isNotEmpty() && state.filtersOneClickPanelViewState.isVisible,
    ) { isVisible ->
        dispatch(GoodsSearchEffect.ChangeTabBarElevationVisibility(isVisible))
    }
}
