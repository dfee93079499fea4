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
import com.torletor.platform.catalog.search.GoodsSearchViewState
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.platform.view.state.android.TabBarAdditionalViewLaunchedEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * Chooses between the empty-query screen and the results screen inside a parent Box, and keeps tab
 * bar elevation in step with the search state.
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
    val searchViewState = state.searchViewState
    // Read here because the invalid cart input listener needs a Context.
    val context = LocalContext.current
    // These listeners reach only the empty-query branch and are rebuilt on every recomposition of
    // this function.
    val listeners = ProductPreviewListeners(
        onAddToCartListener = onAddToCartListener(dispatch),
        onIncreaseInCartListener = onIncreaseInCartListener(dispatch),
        onDecreaseInCartListener = onDecreaseInCartListener(),
        onSetInCartListener = onSetInCartListener(dispatch),
        onCartButtonInputTextInvalidListener = onCartButtonInputTextInvalidListener(context, dispatch),
        adultBatteryListeners = adultBatteryListener(dispatch),
        blockedForSaleBatteryListeners = blockedForSaleListener(dispatch),
        onlyPickupBatteryListeners = onlyPickupListener(dispatch),
        onlyDeliveryBatteryListeners = onlyDeliveryListener(dispatch),
        onDoubleClickListener = onDoubleClickListener(),
        onProductClickHandler = onClickHandler(),
        similarGoodsListeners = onSimilarClickHandler(),
        onFavoritesClickHandler = onFavoritesClickHandler(dispatch),
        similarGoodsButtonListeners = similarGoodsListener(),
        fakeDoorBatteryListeners = fakeDoorListener(),
        onCustomQtyButtonClickListener = customQtyListener(dispatch),
    )
    // Fills the parent and pins to its top centre, which is why this function needs a BoxScope
    // receiver.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .align(Alignment.TopCenter)
            .background(LocalAppColors.current.backgroundSecondary, RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // The branch follows lastSearchText, the query last searched, not searchText, the text
        // being typed. Typing into an empty field keeps the empty-query screen until a search
        // runs.
        if (searchViewState.lastSearchText.isEmpty()) {
            EmptySearchQuery(
                dispatch = dispatch,
                history = state.unifiedSearchViewState.historySuggestsViewState,
                purchasedItems = state.unifiedSearchViewState.suggestionsFavoritesItemsViewState,
                keyboardController = keyboardController,
                focusManager = focusManager,
                keyboardHeightOffset = keyboardHeightOffset,
                canShowCustomQtyTooltip = state.canShowCustomQtyOnboarding,
                isEmptyStateCmsEnabled = state.unifiedSearchViewState.isEmptyStateCmsEnabled,
                expSearchPlpSliderState = state.expSearchPlpSlider,
                seenBefore = state.unifiedSearchViewState.seenBefore,
                listeners = listeners,
            )
        } else {
            NotEmptySearchQuery(
                dispatch = dispatch,
                cartAmountCacheKey = cartAmountCacheKey,
                state = state,
                firstListState = firstListState,
                secondListState = secondListState,
                firstVisibleState = firstVisibleState,
                previewPainters = previewPainters,
                keyboardController = keyboardController,
                focusManager = focusManager,
                keyboardHeightOffset = keyboardHeightOffset,
                playerPool = playerPool,
            )
        }
    }

    // Elevation uses the live searchText, so it can change before the content below switches
    // branch. It is shown only while text is present and the one-click filters panel is visible;
    // the callback passes the resulting flag on as an effect.
    TabBarAdditionalViewLaunchedEffect(
        isElevationVisible =
        searchViewState.searchText.isNotEmpty() && state.filtersOneClickPanelViewState.isVisible,
    ) { isVisible ->
        dispatch(GoodsSearchEffect.ChangeTabBarElevationVisibility(isVisible))
    }
}
