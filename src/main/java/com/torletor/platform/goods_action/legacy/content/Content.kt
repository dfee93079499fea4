/*
 * Builds the promo action detail screen in Compose. Content stops early while a full-screen error
 * is shown. Otherwise it resolves the hint and button texts for each delivery type and wraps the
 * listing view state with the view model's listeners. It then stacks an optional banner image
 * under a column that holds the list. The banner writes its measured height into a shared Dp state
 * that is also handed to the list items. ActionDetailMainColumn runs the scroll effects before
 * composing the list, and those effects can reset the shared headerHeight and animationProgress
 * states to zero.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.scrolls.scrollEnabled
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel
import com.torletor.platform.goods_action.legacy.ActionDetailViewState
import com.torletor.platform.listing.android.ErrorListeners
import com.torletor.platform.listing.android.ItemsListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffectListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffects
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.PlaceholderListeners
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import kotlinx.coroutines.CoroutineScope

@Composable
fun Content(
    uiState: ActionDetailViewState,
    viewModel: ActionDetailViewModel,
    scope: CoroutineScope,
    headerHeight: MutableState<Float>,
    painters: MaxiVerticalProductPreviewPainters,
    isScrollToEndOnSimilarEnabled: MutableState<Boolean>,
    animationProgress: MutableState<Float>,
    transitionState: MutableTransitionState<Boolean>,
) {
    // Returning here skips everything below, including the listing effects, so no list state is
    // created while the error is visible.
    if (uiState.fullScreenErrorViewState.isVisible) return

    val actionViewState = uiState.promoActionViewState
    val imageUrl = actionViewState.image
    val density = LocalDensity.current
    val colors = LocalAppColors.current

    // One animated color state is built here and passed to both the banner and the list items, so
    // they share the same loading animation.
    val animationState = fadingInfiniteLoadingAnimationState(
        AnimationParams(colors.backgroundSecondary, EaseOutEasing),
    )

    // Only delivery and pickup have entries, so a lookup for any other DeliveryType returns null.
    val hints = mapOf(
        DeliveryType.delivery to stringResource(R.string.lp_goods_action_delivery_mission_text_help_for_delivery),
        DeliveryType.pickup to stringResource(R.string.lp_goods_action_delivery_mission_text_help_for_pickUp),
    )
    // These button texts go only to StickyBlock, keyed by the same two delivery types as the
    // hints.
    val kinds = mapOf(
        DeliveryType.delivery to stringResource(R.string.lp_goods_action_delivery_mission_text_for_button_delivery),
        DeliveryType.pickup to stringResource(R.string.lp_goods_action_delivery_mission_text_for_button_pickUp),
    )
    // Starts at 250.dp until the banner is measured. remember keeps the measured value across
    // recompositions, and the banner never overwrites it when there is no image.
    val headerHeightState = remember { mutableStateOf(250.dp) }
    val currentKind = uiState.deliveryType
    // An empty URL means no banner is drawn.
    val isImagePresent = imageUrl.isNotEmpty()
    // This is the primary background color, passed on as backgroundColor.
    val sideMargin = colors.backgroundPrimary

    val listState = rememberLazyListState()
    // This is resolved through the Context as a plain String and given to similarProductsListener.
    val similarGoodsString = LocalContext.current.getString(R.string.lp_core_goods_android_similar_products)
    val listViewState = uiState.listingViewState
    // List-state effects for the Items state run in ActionDetailListingScrollEffects with
    // transitionState.
    val listViewStateWithListeners = when (listViewState) {
        is ListingViewState.Error -> {
            // The Error case carries only the error listener.
            ListingViewStateWithListeners.Error(
                viewState = listViewState,
                listeners = ErrorListeners(viewModel.errorListener),
            )
        }

        is ListingViewState.Items -> {
            // The Items case combines the listing with the chips and every product-preview
            // listener. Its launched-effect listeners report programmatic scrolls to the top and
            // reaching the bottom, which calls onIncreaseDataSource.
            ListingViewStateWithListeners.Items(
                viewState = listViewState,
                listingRecommendationsViewState = listViewState.listingRecommendationsViewState,
                chipsViewState = uiState.chipsViewState,
                listeners = ItemsListeners(viewModel.itemsListener),
                productPreviewListeners = ProductPreviewListeners(
                    viewModel.goodsListener,
                    viewModel.bubbleLoaderListener,
                    viewModel.sortingTipListener,
                    viewModel.priceReductionMarkListener,
                    viewModel.similarProductsListener(similarGoodsString),
                    BatteryButtons.AdultBatteryListeners(viewModel.adultBatteryListener),
                    BatteryButtons.BlockedForSaleBatteryListeners(viewModel.blockedForSaleListener),
                    BatteryButtons.OnlyPickupBatteryListeners(viewModel.onlyPickupListener),
                    BatteryButtons.OnlyDeliveryBatteryListeners(viewModel.onlyDeliveryListener),
                    viewModel.similarGoodsButtonListener,
                    viewModel.productPreviewListener,
                    similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener { },
                    fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(viewModel.fakeDoorListener),
                    customQtyClickListener = BatteryButtons.CustomQtyButtonListener(viewModel.customQtyListener),
                ),
                listStateLaunchedEffectListeners = ListStateLaunchedEffectListeners(
                    onItemsScrolledToTopProgrammatically = viewModel.onLastVisibleItemChanged,
                    onItemsScrolledToBottom = viewModel.onIncreaseDataSource,
                ),
                isAdult = viewModel.stateFlow.value.isAdult,
                deliveryType = listViewState.deliveryType,
                supportsLoyaltyPoints = listViewState.hasClubCard,
            )
        }

        is ListingViewState.Placeholder -> {
            // The Placeholder case needs only its listener and the club-card flag.
            ListingViewStateWithListeners.Placeholder(
                viewState = listViewState,
                listeners = PlaceholderListeners(viewModel.placeholderListener),
                supportsLoyaltyPoints = listViewState.hasClubCard,
            )
        }
    }
    // Later children draw on top, so the column with the list covers the banner.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        ActionDetailBannerImage(
            isImagePresent,
            imageUrl,
            actionViewState.isLoading,
            animationState,
            headerHeightState,
            density,
        )
        ActionDetailMainColumn(
            uiState,
            viewModel,
            scope,
            headerHeight,
            painters,
            isScrollToEndOnSimilarEnabled,
            animationProgress,
            transitionState,
            animationState,
            hints,
            kinds,
            headerHeightState,
            currentKind,
            isImagePresent,
            sideMargin,
            listViewStateWithListeners,
            listState,
        )
    }
}

/**
 * Draws the banner only when an image URL exists, and reports its measured height in dp through
 * headerHeightState.
 */
@Composable
fun ActionDetailBannerImage(
    isImagePresent: Boolean,
    imageUrl: String,
    isLoading: Boolean,
    animationState: State<Color>,
    headerHeightState: MutableState<Dp>,
    density: Density,
) {
    // Without an image, headerHeightState keeps whatever value it already had.
    if (!isImagePresent) return

    Image(
        Modifier
            .wrapContentHeight()
            // Keeps the header height in sync with the measured banner
            .onGloballyPositioned { coordinates ->
                headerHeightState.value = with(density) { coordinates.size.height.toDp() }
            },
        imageUrl,
        isLoading,
        animationState,
        headerHeightState,
        "ActionImage",
        ContentScale.Crop,
        true,
    )
}

/**
 * Hosts the scrolling list of detail items and overlays the sticky block in the same Box.
 */
@Composable
fun ActionDetailLazyListWithSticky(
    uiState: ActionDetailViewState,
    viewModel: ActionDetailViewModel,
    scope: CoroutineScope,
    isScrollToEndOnSimilarEnabled: MutableState<Boolean>,
    animationState: State<Color>,
    hints: Map<DeliveryType, String>,
    kinds: Map<DeliveryType, String>,
    headerHeightState: MutableState<Dp>,
    currentKind: DeliveryType?,
    isImagePresent: Boolean,
    backgroundColor: Color,
    listViewStateWithListeners: ListingViewStateWithListeners,
    listState: LazyListState,
    painters: MaxiVerticalProductPreviewPainters,
    headerHeight: MutableState<Float>,
    animationProgress: MutableState<Float>,
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Scrolling is turned off while the promo action is still loading.
        LazyColumn(
            modifier = Modifier.scrollEnabled(!uiState.promoActionViewState.isLoading),
            state = listState,
        ) {
            actionDetailItems(
                headerHeightState,
                isImagePresent,
                uiState,
                viewModel,
                animationState,
                headerHeight,
                animationProgress,
                currentKind,
                hints,
                backgroundColor,
                listViewStateWithListeners,
                scope,
                isScrollToEndOnSimilarEnabled,
                painters,
            )
        }
        // The null check also smart-casts currentKind for StickyBlock. The block is drawn after
        // the LazyColumn, so it sits above the list.
        if (currentKind != null) {
            StickyBlock(viewModel, kinds, currentKind)
        }
    }
}

/**
 * Runs the list-state side effects for the Items state only. It also resets the header animation
 * once the last row of items becomes visible.
 */
@Composable
fun ActionDetailListingScrollEffects(
    listViewStateWithListeners: ListingViewStateWithListeners,
    listState: LazyListState,
    transitionState: MutableTransitionState<Boolean>,
    headerHeight: MutableState<Float>,
    animationProgress: MutableState<Float>,
) {
    if (listViewStateWithListeners is ListingViewStateWithListeners.Items) {
        // transitionState is passed through so the shared listing effects can drive it.
        ListStateLaunchedEffects(listViewStateWithListeners, listState, transitionState)
    }
    if (listViewStateWithListeners is ListingViewStateWithListeners.Items) {
        // Items are laid out two per row, so the visible index is converted to a row index
        val lastVisibleRow = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.let { it.index / 2 }
        // lastIndex is -1 when there are no rows. A visible index is never negative, so the reset
        // below cannot fire on an empty listing.
        val lastRow = listViewStateWithListeners.viewState.itemsRows.lastIndex
        // For example, a last visible index of 9 gives row 4, and if itemsRows has 5 rows
        // (lastIndex 4) both states are reset. These writes happen during composition, so the
        // animationProgress check turns the following recomposition into a no-op instead of
        // rewriting the states again.
        if (lastVisibleRow != null && lastVisibleRow == lastRow && animationProgress.value != 0f) {
            headerHeight.value = 0f
            animationProgress.value = 0f
        }
    }
}

/**
 * Composes the scroll effects before the list inside one full-size column. Both read the same
 * listState.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ActionDetailMainColumn(
    uiState: ActionDetailViewState,
    viewModel: ActionDetailViewModel,
    scope: CoroutineScope,
    headerHeight: MutableState<Float>,
    painters: MaxiVerticalProductPreviewPainters,
    isScrollToEndOnSimilarEnabled: MutableState<Boolean>,
    animationProgress: MutableState<Float>,
    transitionState: MutableTransitionState<Boolean>,
    animationState: State<Color>,
    hints: Map<DeliveryType, String>,
    kinds: Map<DeliveryType, String>,
    headerHeightState: MutableState<Dp>,
    currentKind: DeliveryType?,
    isImagePresent: Boolean,
    backgroundColor: Color,
    listViewStateWithListeners: ListingViewStateWithListeners,
    listState: LazyListState,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // This call comes first, so the effects read listState's layout info before the LazyColumn
        // is composed in the same pass.
        ActionDetailListingScrollEffects(
            listViewStateWithListeners,
            listState,
            transitionState,
            headerHeight,
            animationProgress,
        )
        // Providing null for the overscroll configuration removes the overscroll effect for this
        // list. This API requires the ExperimentalFoundationApi opt-in.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            ActionDetailLazyListWithSticky(
                uiState,
                viewModel,
                scope,
                isScrollToEndOnSimilarEnabled,
                animationState,
                hints,
                kinds,
                headerHeightState,
                currentKind,
                isImagePresent,
                backgroundColor,
                listViewStateWithListeners,
                listState,
                painters,
                headerHeight,
                animationProgress,
            )
        }
    }
}
