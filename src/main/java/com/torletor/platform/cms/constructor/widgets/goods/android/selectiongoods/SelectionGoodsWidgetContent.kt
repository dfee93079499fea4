/*
 * Renders a selection-goods widget as Compose UI. It has an optional sticky chip header for
 * picking a group, a two-column product grid with a next-page spinner, an empty state with an
 * optional filter reset, and a two-by-two skeleton for loading. SelectionGoodsWidgetContent is the
 * entry point. It keeps a state map from row index to window top and bottom: rows write to it
 * through onVisibleRange and remove their entry through onRowIndex, and
 * SelectionGoodsVisibleItemsEffect reads it to report shown products. Reaching the end of the grid
 * emits a pagination effect, and a screen flush handler asks for visible items to be sent. User
 * actions leave only through the passed callbacks and effect lambdas; no state is changed here.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.android.LocalCmsStickyHeaderPinnedState
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.cmsLocalViewportStack
import com.torletor.platform.cms.constructor.core.android.lifecycle.CmsRegisterScreenFlushHandler
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.grid.VerticalGoodsGridBounds
import com.torletor.platform.cms.constructor.widgets.goods.android.grid.VerticalGoodsGridScrollToEndEffect
import com.torletor.platform.cms.constructor.widgets.goods.android.grid.VerticalGoodsRows
import com.torletor.platform.cms.constructor.widgets.goods.android.grid.rememberVerticalGoodsGridBounds
import com.torletor.platform.cms.constructor.widgets.goods.android.grid.verticalGoodsRowHeight
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect
import com.torletor.platform.listing.android.ChipsListeners
import com.torletor.platform.listing.android.ChipsRow
import com.torletor.platform.listing.android.ChipsViewState
import com.torletor.platform.listing.android.ListingChipInput
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.cms.constructor.widgets.goods.shouldShowCardOneLoyaltyPrice
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.ChipsData
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.MaxiVerticalBadgeListListingProductPreview
import com.torletor.uikit.components.productpreview.MaxiVerticalProductCarcass
import com.torletor.uikit.components.productpreview.MaxiVerticalProductCarcassParams
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import kotlinx.collections.immutable.ImmutableList

/**
 * Converts the chip models into a ChipsRow view state, prepending an "all" chip when there are
 * several, marking the selected one, and forwarding a tapped chip's id to onChipSelected.
 */
@Composable
private fun SelectionGoodsChips(
    chips: List<SelectionGoodsWidgetContentViewState.SelectionChip>,
    selectedChipId: String?,
    onChipSelected: (String) -> Unit,
) {
    // Both are remembered across recompositions and handed to ChipsRow rather than used here.
    val coroutineScope = rememberCoroutineScope()
    val lazyRowState = rememberLazyListState()
    // The localized title also identifies the "all" chip when no id is selected, which is why it
    // is a key of the remember below.
    val allChipTitle = stringResource(R.string.lp_core_listing_android_all)

    val chipItems = remember(selectedChipId, chips, allChipTitle) {
        val baseChips = chips.map { ListingChipInput(id = it.id, name = it.name) }
        // With more than one chip an "all" chip with an empty id goes first.
        val listingChips = if (baseChips.size > 1) {
            listOf(ListingChipInput(id = "", name = allChipTitle)) + baseChips
        } else {
            baseChips
        }

        listingChips.map { chip ->
            val isSelected = if (selectedChipId != null) {
                selectedChipId == chip.id
            } else {
                chip.name == allChipTitle && listingChips.first().name == allChipTitle
            }
            ChipsViewState.ChipsItem(
                chipsId = chip.id,
                chips = ChipsData(
                    chipsText = chip.name,
                    isChipsSelected = isSelected,
                ),
                isSelected = isSelected,
            )
        }
    }
    // The positional flags are the same on every call; only chipItems changes between
    // recompositions.
    val chipsViewState = ChipsViewState(true, false, chipItems, false, false, false)

    ChipsRow(
        state = chipsViewState,
        chipsListeners = ChipsListeners(
            onChipsSelect = { chip, _ -> onChipSelected(chip.chipsId) },
            onExpandClick = {},
            onCollapseClick = {},
        ),
        coroutineScope = coroutineScope,
        chipsLazyListState = lazyRowState,
    )
}

/**
 * Builds the sticky chip header. With no chips it still emits an empty full-width Box and returns,
 * so the header slot gets a layout node. Otherwise the header writes true into the shared pinned
 * state each time it is positioned, and it never writes false itself. When no pinned state is
 * provided, that write is skipped and the divider below is never drawn.
 */
@Composable
fun SelectionGoodsChipsHeader(
    state: SelectionGoodsWidgetContentViewState,
    onSpecificEffect: (SelectionGoodsSpecificEffect) -> Unit,
) {
    val chips = state.chips
    if (chips.isEmpty()) {
        Box(modifier = Modifier.fillMaxWidth())
        return
    }
    val isPinned = LocalCmsStickyHeaderPinnedState.current
    Box(
        modifier = Modifier
            .onGloballyPositioned { isPinned?.value = true }
            .fillMaxWidth(1f)
            .background(Theme.colors.backgroundPrimary, shape = RectangleShape)
            .padding(top = Theme.dimens.mediumSpacing),
        contentAlignment = Alignment.TopStart,
    ) {
        // The selected chip id becomes the groupId of SelectChip, so tapping the "all" chip sends
        // an empty groupId.
        SelectionGoodsChips(
            chips = chips,
            selectedChipId = state.selectedChipId,
            onChipSelected = { onSpecificEffect(SelectionGoodsSpecificEffect.Listing.SelectChip(groupId = it)) },
        )
        // Bottom divider while the header is pinned.
        if (isPinned?.value == true) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .height(1.dp)
                    .background(Theme.colors.backgroundSecondary, shape = RectangleShape),
            )
        }
    }
}

/**
 * Lays products out two per row inside VerticalGoodsRows, which receives the grid's window top
 * from gridBounds and reports each row's bounds and disposal through onVisibleRange and
 * onRowIndex. A spinner follows the rows while the next page is loading.
 */
@Composable
private fun SelectionGoodsContent(
    state: SelectionGoodsWidgetContentViewState,
    callbacks: GoodsProductCallbacks,
    onNavigation: (GoodsWidgetEffect.Navigation) -> Unit,
    onSpecificEffect: (SelectionGoodsSpecificEffect) -> Unit,
    onVisibleRange: (rowIndex: Int, topInWindow: Float, bottomInWindow: Float) -> Unit,
    onRowIndex: (Int) -> Unit,
    gridBounds: VerticalGoodsGridBounds,
) {
    val cmsScreenContext = LocalCmsScreenContext.current
    val baseViewState = state.baseViewState
    val products = baseViewState.products
    // Ceiling division by two: 5 products give (5+1)/2 = 3 rows, 4 give 2, and 0 give 0.
    val rowCount = (products.size + 1) / 2
    // Created on each recomposition of this function and shared by every item in the grid.
    val previewPainters = MaxiVerticalProductPreviewPainters.createDefault()
    val rowHeight = verticalGoodsRowHeight()
    val similarGoodsDescription = stringResource(R.string.lp_core_goods_android_similar_products)
    // Remembered so items get the same lambda while the effect handler and the localized
    // description stay unchanged; the description travels with the product's goods id.
    val onSimilarGoodsClick = remember(onSpecificEffect, similarGoodsDescription) {
        { product: VerticalProductPreviewData ->
            onSpecificEffect(SelectionGoodsSpecificEffect.OpenSimilarGoods(product.goodsId, similarGoodsDescription))
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { gridBounds.update(it) }
            .padding(
                horizontal = Theme.dimens.largeSpacing,
                vertical = Theme.dimens.smallSpacing,
            ),
        verticalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        VerticalGoodsRows(
            rowCount = rowCount,
            rowHeight = rowHeight,
            contentTopInWindow = gridBounds.contentTopInWindow,
            onRowBounds = onVisibleRange,
            onRowDisposed = onRowIndex,
        ) { rowIndex ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing),
            ) {
                repeat(2) { columnIndex ->
                    val product = products.getOrNull(rowIndex * 2 + columnIndex)
                    if (product != null) {
                        SelectionGoodsProductItem(
                            modifier = Modifier.weight(1f),
                            data = product,
                            previewPainters = previewPainters,
                            isAdult = baseViewState.isAdult,
                            deliveryType = baseViewState.deliveryType,
                            supportsLoyaltyPoints = shouldShowCardOneLoyaltyPrice(
                                cmsScreenContext,
                                baseViewState.shouldShowCardOneLoyaltyPrice,
                            ),
                            navigationSource = baseViewState.recommendationId,
                            callbacks = callbacks,
                            onSimilarGoodsClick = onSimilarGoodsClick,
                            onNavigation = onNavigation,
                            context = cmsScreenContext,
                        )
                    } else {
                        // The Spacer takes the empty cell's weight, so a lone last product keeps
                        // half the row width instead of stretching.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }

        // The spinner appears only for the Loading variant; any other NextPageLoadingUiType shows
        // nothing below the rows.
        if (state.nextPageLoadingItemType is NextPageLoadingUiType.Loading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(Theme.dimens.buttonLoaderSize),
                    color = Theme.colors.mainPrimary,
                    strokeWidth = Theme.dimens.loaderStrokeWidth,
                )
            }
        }
    }
}

/**
 * Shows a placeholder image, a one-line title and a two-line hint, each truncated with an
 * ellipsis. The clear-filters button is added only when filters are applied, and it calls
 * onClearFilters directly.
 */
@Composable
private fun SelectionGoodsEmptyContent(
    hasAppliedFilters: Boolean,
    onClearFilters: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("SelectionGoodsEmptyContent")
            .padding(
                top = Theme.dimens.mediumSpacing,
                bottom = Theme.dimens.largeSpacing,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = PlatformPaletteContainer.get().drawables.fullscreenEmptySearchPlaceholder),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
        )

        Texts.H1Bold(
            text = stringResource(R.string.lp_core_listing_android_we_dont_have_that),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Theme.dimens.largeSpacing,
                    top = Theme.dimens.largeSpacing,
                    end = Theme.dimens.largeSpacing,
                ),
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        Texts.BodyMedium(
            text = stringResource(R.string.lp_core_listing_android_try_to_find_something_else),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Theme.dimens.largeSpacing,
                    top = Theme.dimens.smallSpacing,
                    end = Theme.dimens.largeSpacing,
                ),
            color = Theme.colors.textSecondary,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )

        if (hasAppliedFilters) {
            Buttons.PrimaryButton(
                modifier = Modifier.padding(Theme.dimens.largeSpacing),
                text = stringResource(R.string.lp_core_listing_android_clear_filters),
                onClick = onClearFilters,
            )
        }
    }
}

/**
 * Draws a fixed two-by-two skeleton of product carcasses while products load; the carcass params
 * are rebuilt only when the color or the animation params stop comparing equal.
 */
@Composable
fun SelectionGoodsLoading() {
    val backgroundColor = Theme.colors.backgroundSecondary
    val animationParams = AnimationParams(Theme.colors.backgroundSecondary, EaseOutEasing, 0)
    val loadingParams = remember(backgroundColor, animationParams) {
        MaxiVerticalProductCarcassParams(backgroundColor, animationParams)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Theme.dimens.largeSpacing,
                vertical = Theme.dimens.smallSpacing,
            ),
        verticalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        repeat(2) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                repeat(2) {
                    MaxiVerticalProductCarcass(
                        modifier = Modifier.weight(1f),
                        params = loadingParams,
                    )
                }
            }
        }
    }
}

/**
 * Wires each button state of one product preview to an action object built from the shared
 * callbacks, and usually from the product too. Only the tap-to-details action is remembered, keyed
 * on the screen context, the navigation handler and the source; a null navigationSource is passed
 * as an empty string.
 */
@Composable
private fun SelectionGoodsProductItem(
    modifier: Modifier,
    data: VerticalProductPreviewData,
    previewPainters: MaxiVerticalProductPreviewPainters,
    isAdult: Boolean,
    deliveryType: DeliveryType,
    supportsLoyaltyPoints: Boolean,
    navigationSource: String?,
    callbacks: GoodsProductCallbacks,
    onSimilarGoodsClick: (VerticalProductPreviewData) -> Unit,
    onNavigation: (GoodsWidgetEffect.Navigation) -> Unit,
    context: CmsScreenContext,
) {
    val onClickAction = remember(context, onNavigation, navigationSource) {
        SelectionGoodsToDetailsAction(onNavigation, context, navigationSource.orEmpty())
    }

    // Apart from onClickAction, every listener object here is created anew on each recomposition.
    // The out-of-stock button opens similar goods through onSimilarGoodsClick, while the
    // similar-goods block gets a no-op action.
    MaxiVerticalBadgeListListingProductPreview(
        modifier = modifier
            .padding(bottom = Theme.dimens.smallSpacing)
            .testTag("ItemBlock"),
        product = data,
        waresBatteryListeners = BatteryButtons.WaresBatteryListeners(
            DecreaseClickAction(callbacks, data),
            SelectionGoodsIncreaseAction(callbacks, data),
            SelectionGoodsAwaitingAction(callbacks, data),
        ),
        outOfStockBatteryListeners = BatteryButtons.OutOfStockBatteryListeners { onSimilarGoodsClick(data) },
        onPreviewClickListener = onClickAction,
        onLikeClick = callbacks.onLikeClick,
        onAnimationEnded = callbacks.onAnimationsEnded,
        maxiPainters = previewPainters,
        onQuantityDiscountClickListener = callbacks.onQuantityDiscountClick,
        adultBatteryListeners = BatteryButtons.AdultBatteryListeners(SelectionGoodsAdultAddAction(callbacks)),
        blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners(
            SelectionGoodsBlockedForSaleAction(callbacks, data),
        ),
        adultPreviewClickListener = SelectionGoodsOpenAdultCheckAction(callbacks, data),
        isAdultListing = isAdult,
        deliveryType = deliveryType,
        supportsLoyaltyPoints = supportsLoyaltyPoints,
        onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners(SelectionGoodsOnlyPickupAction(callbacks)),
        onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(SelectionGoodsOnlyDeliveryAction(callbacks)),
        similarGoodBlockListener = BatteryButtons.SimilarGoodsButtonListener(SelectionGoodsNoOpStringAction()),
        fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(SelectionGoodsFakeDoorAction(callbacks, data)),
        qtyCustomClickListener = BatteryButtons.CustomQtyButtonListener(callbacks.customQtyClickListener),
    )
}

/**
 * Reports visible products through a collector while the row-visibility map changes. The set of
 * reported ids is recreated whenever the generation changes, so the same goods can be reported
 * again after a chip, recommendation or total-count change.
 */
@Composable
private fun SelectionGoodsVisibleItemsEffect(
    products: ImmutableList<VerticalProductPreviewData>,
    visibilityGeneration: SelectionVisibleGeneration,
    companionRowVisibilityByIndex: Map<Int, Pair<Float, Float>>,
    companionHostView: View,
    companionViewportLayers: List<LayoutCoordinates>,
    onSpecificEffect: (SelectionGoodsSpecificEffect) -> Unit,
) {
    // Ids already reported for the current generation.
    val loggedGoodsIds = remember(visibilityGeneration) { mutableSetOf<String>() }
    // Restarts when the generation or the product count changes, so the collector always has the
    // current products and row count.
    LaunchedEffect(visibilityGeneration, products.size) {
        // Uses the same ceiling division as the grid; with no products the effect returns without
        // collecting anything.
        val rowCount = (products.size + 1) / 2
        if (rowCount <= 0) return@LaunchedEffect
        // The map is copied on each read so that snapshotFlow compares successive values by
        // content and emits only when some row's bounds actually change; the collector receives a
        // copy rather than the live map.
        snapshotFlow { companionRowVisibilityByIndex.toMap() }
            .collect(
                SelectionVisibleItemsCollector(
                    view = companionHostView,
                    viewportStack = companionViewportLayers,
                    rowCount = rowCount,
                    onSpecificEffect = onSpecificEffect,
                    products = products,
                    shownGoodsIds = loggedGoodsIds,
                )
            )
    }
}

/**
 * Entry point of the widget. The scroll-to-end, visibility and flush effects are set up before the
 * empty or non-empty branch, so they are composed in both cases, and only the body switches
 * between the grid and the empty state.
 */
@Composable
fun SelectionGoodsWidgetContent(
    id: CmsWidgetInstanceId,
    state: SelectionGoodsWidgetContentViewState,
    callbacks: GoodsProductCallbacks,
    onSpecificEffect: (SelectionGoodsSpecificEffect) -> Unit,
    onSharedEffect: (GoodsSharedEffect) -> Unit,
    onNavigation: (GoodsWidgetEffect.Navigation) -> Unit,
) {
    val baseViewState = state.baseViewState
    // Row index maps to the row's (top, bottom) in window coordinates. It is a snapshot state map,
    // so writes from the grid reach the snapshotFlow in the visibility effect. It is remembered
    // without keys, so entries outlive state changes until a row removes its own.
    val rowVisibility = remember { mutableStateMapOf<Int, Pair<Float, Float>>() }
    val gridBounds = rememberVerticalGoodsGridBounds()
    val companionHostView = LocalView.current
    val companionViewportLayers = cmsLocalViewportStack.current
    val rowCount = (baseViewState.products.size + 1) / 2
    // Gets the same bounds object the grid updates plus the current row count; when it calls back,
    // only a ScrolledToEnd pagination effect is emitted.
    VerticalGoodsGridScrollToEndEffect(
        bounds = gridBounds,
        rowCount = rowCount,
    ) {
        onSharedEffect(GoodsSharedEffect.Pagination.ScrolledToEnd)
    }

    // The generation is rebuilt on every recomposition from the selected chip, the recommendation
    // id and the total item count. The reported-id set and the collection are reset only when it
    // compares unequal to the previous one.
    SelectionGoodsVisibleItemsEffect(
        products = baseViewState.products,
        visibilityGeneration = SelectionVisibleGeneration(
            selectedChipId = state.selectedChipId,
            recommendationId = baseViewState.recommendationId,
            totalItemsCount = state.totalItemsCount,
        ),
        companionRowVisibilityByIndex = rowVisibility,
        companionHostView = companionHostView,
        companionViewportLayers = companionViewportLayers,
        onSpecificEffect = onSpecificEffect,
    )

    // When the screen flushes this widget's registration, the handler asks for the visible items
    // gathered so far to be sent.
    CmsRegisterScreenFlushHandler(
        widgetId = id,
    ) {
        onSpecificEffect(SelectionGoodsSpecificEffect.Analytics.SendVisibleItems)
    }

    // An empty product list shows the empty state instead of the grid, so no rows report bounds
    // while it is shown.
    if (baseViewState.products.isEmpty()) {
        SelectionGoodsEmptyContent(
            hasAppliedFilters = state.hasAppliedFilters,
            onClearFilters = { onSpecificEffect(SelectionGoodsSpecificEffect.Listing.ClearFilters) },
        )
    } else {
        SelectionGoodsContent(
            state = state,
            callbacks = callbacks,
            onNavigation = onNavigation,
            onSpecificEffect = onSpecificEffect,
            onVisibleRange = { rowIndex, topInWindow, bottomInWindow ->
                rowVisibility[rowIndex] = topInWindow to bottomInWindow
            },
            onRowIndex = { rowIndex -> rowVisibility.remove(rowIndex) },
            gridBounds = gridBounds,
        )
    }
}
