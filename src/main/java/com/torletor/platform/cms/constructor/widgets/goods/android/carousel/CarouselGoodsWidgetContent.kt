/*
 * Renders a horizontally scrolling goods carousel: a header, a countdown header, one card per
 * product in a lazy row, and a trailing skeleton or retry card chosen by the pagination state.
 * Effects leave through three callbacks. carouselEffect carries analytics for the carousel being
 * shown, pressed, flushed, and for changes to the visible items. sharedEffect carries pagination:
 * a near-end signal, plus retry taps on the error card. navigationEffect carries navigation,
 * including the tap on the header's all link. The list state from rememberLazyListState is shared
 * by the row, the visible-items tracker and the near-end flow, so all three observe the same
 * scroll position.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.lifecycle.CmsRegisterScreenFlushHandler
import com.torletor.platform.cms.constructor.core.android.visibility.CmsOnWidgetVisibleEffect
import com.torletor.platform.cms.constructor.core.android.visibility.CmsVisibilityLogMode
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselSpecificEffect
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.countdownheader.CountdownHeader
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading
import com.torletor.uikit.LocalAppDimens
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Контент виджета CAROUSEL_GOODS_WIDGET
 * @param carouselEffect обработчик специфичных эффектов для CAROUSEL_GOODS_WIDGET
 * @param sharedEffect обработчик общих для всех товарных виджетов эффектов
 * @param navigationEffect обработчик эффектов навигации для товарных виджетов
 */
@Composable
internal fun CarouselGoodsWidgetContent(
    id: CmsWidgetInstanceId,
    viewStateHolder: CarouselGoodsWidgetContentViewState,
    productCallbacks: GoodsProductCallbacks,
    carouselEffect: (GoodsCarouselSpecificEffect) -> Unit,
    sharedEffect: (GoodsSharedEffect) -> Unit,
    navigationEffect: (GoodsWidgetEffect.Navigation) -> Unit,
) {
    val widgetId = id.value
    // A snapshot of the base state used while building the layout; the visibility check and the
    // background drawing read viewStateHolder.baseViewState again instead of this local value.
    val state = viewStateHolder.baseViewState
    val screenContext = LocalCmsScreenContext.current

    // Reports CarouselShown each time the widget becomes visible, but only once the product list
    // is non-empty, so an empty carousel produces no shown events.
    CmsOnWidgetVisibleEffect(
        id,
        logMode = CmsVisibilityLogMode.EVERY_TIME_VISIBLE,
        isReady = { viewStateHolder.baseViewState.products.isNotEmpty() },
        onVisible = { carouselEffect.invoke(GoodsCarouselSpecificEffect.Analytics.CarouselShown) },
    )
    // On a screen flush the widget asks for its accumulated visible items to be sent, handing
    // batching and timing to the carousel effect handler.
    CmsRegisterScreenFlushHandler(
        id,
        onFlush = {
            carouselEffect.invoke(
                GoodsCarouselSpecificEffect.Analytics.SendVisibleItems
            )
        }
    )

    val dimensions = LocalAppDimens.current
    // With a background colour the content is inset by an extra largeSpacing. For example, with
    // largeSpacing 16.dp this gives startEndPadding 32.dp and visibleRightEdgeOffset 16.dp;
    // without a colour they are 16.dp and 0.dp. visibleRightEdgeOffset therefore equals
    // additionalSidePadding, and coerceAtLeast keeps it from going negative.
    val additionalSidePadding = if (state.backgroundColor != null) dimensions.largeSpacing else 0.dp
    val startEndPadding = dimensions.largeSpacing + additionalSidePadding
    val visibleRightEdgeOffset = (startEndPadding - dimensions.largeSpacing).coerceAtLeast(0.dp)

    val listState = rememberLazyListState()
    val painters = MaxiVerticalProductPreviewPainters.createDefault()
    val allProducts = state.products

    // Tracks which products are on screen and forwards each changed list as AddVisibleItems; the
    // trailing pagination item is not counted.
    VisibleItemsAnalyticsLaunchedEffect(
        widgetId = widgetId,
        listState = listState,
        allProducts = allProducts,
        onVisibleItemsChanged = {
            carouselEffect.invoke(GoodsCarouselSpecificEffect.Analytics.AddVisibleItems(it))
        },
    )

    // Wrapped in updated state so the flow below, started once per widgetId, reads the current
    // pagination item type without restarting the effect.
    val nextPageLoadingItemTypeState = rememberUpdatedState(viewStateHolder.nextPageLoadingItemType)
    // Keyed on widgetId only, so recompositions do not restart collection. distinctUntilChanged
    // passes only changes of the near-end result on to the collector.
    LaunchedEffect(widgetId) {
        snapshotFlow(IsNearListEnd(listState, nextPageLoadingItemTypeState))
            .distinctUntilChanged()
            .collect(ScrolledToEndCollector(sharedEffect))
    }

    // Density is read here because drawBehind works in pixels; largeSpacing.value * density turns
    // dp into px. For example, 16.dp at density 2.5 is 40 px.
    val density = LocalDensity.current.density
    val largeSpacing = dimensions.largeSpacing

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // A null colour yields no brush, so nothing is drawn and the column stays
                // transparent.
                val backgroundBrush = viewStateHolder.baseViewState.backgroundColor
                    ?.let { SolidColor(it) }

                backgroundBrush?.let {
                    // The fill stops largeSpacing short of the bottom. For example, a 400 px
                    // column with 16.dp at density 2 gets a 368 px tall rectangle, leaving an
                    // unpainted strip below the row's 12.dp bottom padding.
                    val bottom = size.height - largeSpacing.value * density

                    drawRect(
                        brush = it,
                        topLeft = Offset(x = 0f, y = 0f),
                        size = Size(width = size.width, height = bottom),
                    )
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // With the all button visible, the header becomes a navigation header. A tap first sends
        // CarouselPressed analytics and then the CarouselAllClick navigation.
        if (viewStateHolder.isAllButtonVisible) {
            Headers.Header(
                Headers.HeaderType.NavigationHeader(
                    title = state.title,
                    navigation = stringResource(id = R.string.lp_cms_constructor_android_all),
                    modifier = Modifier
                        .padding(horizontal = visibleRightEdgeOffset.value.dp)
                        .clickableWithoutIndication {
                            carouselEffect.invoke(GoodsCarouselSpecificEffect.Analytics.CarouselPressed)
                            // relationId is forwarded only when positive: 42 becomes "42", while 0
                            // or a negative value becomes null.
                            navigationEffect.invoke(
                                GoodsWidgetEffect.Navigation.CarouselAllClick(
                                    url = state.actionLink,
                                    screenType = screenContext.screenType,
                                    widgetId = state.relationId.takeIf { it > 0 }?.toString(),
                                    widgetName = state.widgetName,
                                )
                            )
                        },
                )
            )
        } else {
            // The plain header uses the same side padding as the navigation header, so both titles
            // line up.
            Headers.Header(
                Headers.HeaderType.Header(
                    modifier = Modifier.padding(horizontal = visibleRightEdgeOffset.value.dp),
                    title = state.title,
                )
            )
        }
        // The countdown header takes the full startEndPadding, aligning it with the first product
        // card rather than with the title.
        CountdownHeader(
            state = viewStateHolder.countdownHeaderViewState,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .padding(horizontal = startEndPadding),
        )
        // The item renderer is built once per composition and then called for every product with
        // that item's lazy scope and index.
        val itemContent = CarouselGoodsItemContent(
            items = allProducts,
            callbacks = productCallbacks,
            state = viewStateHolder,
            context = screenContext,
            painters = painters,
            onNavigationEffect = navigationEffect,
            onSharedEffect = sharedEffect,
        )
        // The row's bottom padding only appears with a background colour, giving cards room inside
        // the painted area.
        LazyRow(
            modifier = Modifier
                .testTag("GoodsItems")
                .fillMaxWidth()
                .padding(bottom = if (state.backgroundColor != null) 12.dp else 0.dp),
            state = listState,
            contentPadding = PaddingValues(horizontal = startEndPadding),
            horizontalArrangement = Arrangement.spacedBy(dimensions.mediumSpacing),
        ) {
            // Index is part of the key so the same product appearing twice still gets unique keys,
            // at the cost of a new key when an item moves position.
            itemsIndexed(
                items = allProducts,
                key = { index, itemData -> "$index-${itemData.goodsId}" }
            ) { index, itemData ->
                val itemScope = this
                // The test tag combines the index and the goods id, matching the key scheme, so
                // duplicate products stay distinguishable in tests.
                Column(
                    modifier = Modifier.testTag("GoodsItem_${index}_${itemData.goodsId}")
                ) {
                    itemContent(itemScope, index)
                }
            }
            // After the products, at most one extra item is appended: a skeleton card while the
            // next page loads, a retry card after a failure, or nothing when the state is null.
            when (val nextPageLoadingItemType = viewStateHolder.nextPageLoadingItemType) {
                NextPageLoadingUiType.Loading -> item { CarouselNextPageItem() }
                is NextPageLoadingUiType.Error -> item {
                    // While the error state reports isLoading, canRetry is false and the card
                    // shows a spinner in place of the retry text.
                    CarouselNextPageErrorItem(
                        canRetry = !nextPageLoadingItemType.isLoading,
                        onClick = { sharedEffect(GoodsSharedEffect.Pagination.RetryNextPage) },
                    )
                }
                null -> Unit
            }
        }
    }
}

/**
 * Error card sized like a mini product preview. It repeats the loading skeleton and adds an
 * outlined button that either offers a retry or shows progress.
 */
@Composable
private fun CarouselNextPageErrorItem(
    canRetry: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .width(Theme.dimens.verticalProductPreview.miniPdpInCollections.width)
            .height(Theme.dimens.verticalProductPreview.miniPdpInCollections.height)
            .shadow(Theme.dimens.elevationDefault, Theme.shapes.buttonShape)
            .background(
                color = Theme.colors.backgroundPrimary,
                shape = Theme.shapes.buttonShape,
            )
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Skeleton blocks: a 124.dp square, then bars 132, 91 and 66 dp wide, each animated by
            // the breathe loading effect.
            Box(
                modifier = Modifier
                    .padding(Theme.dimens.mediumSpacing)
                    .size(124.dp)
                    .loading(AnimationParams.mainBgBreatheAnimationParams())
            )
            Box(
                modifier = Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(
                        width = 132.dp,
                        height = 16.dp,
                    )
                    .loading(AnimationParams.mainBgBreatheAnimationParams())
            )
            Box(
                modifier = Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(
                        width = 91.dp,
                        height = 16.dp,
                    )
                    .loading(AnimationParams.mainBgBreatheAnimationParams())
            )
            Box(
                modifier = Modifier
                    .padding(bottom = Theme.dimens.mediumSpacing)
                    .size(
                        width = 66.dp,
                        height = 16.dp,
                    )
                    .loading(AnimationParams.mainBgBreatheAnimationParams())
            )
            // The button's content padding is zero so the spinner fits within the 40.dp height.
            OutlinedButton(
                onClick = onClick,
                modifier = Modifier
                    .height(40.dp)
                    .padding(horizontal = Theme.dimens.mediumSpacing)
                    .fillMaxWidth(),
                enabled = true,
                shape = RoundedCornerShape(Theme.dimens.mediumSpacing),
                border = BorderStroke(
                    width = 2.dp,
                    color = Theme.colors.mainDisable,
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Theme.colors.backgroundPrimary,
                    disabledBackgroundColor = Theme.colors.mainDisable,
                ),
                contentPadding = PaddingValues(0.dp),
            ) {
                // canRetry picks between the retry label and a progress indicator inside the same
                // button, so the card keeps its size.
                if (canRetry) {
                    Texts.Footnote1Bold(
                        text = stringResource(R.string.lp_core_cms_constructor_android_repeat),
                        color = Theme.colors.mainPrimary,
                    )
                } else {
                    // The spinner is 36.dp with 6.dp padding on each side, so the ring itself is
                    // drawn at 24.dp.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(36.dp)
                            .padding(6.dp),
                        color = Theme.colors.mainPrimary,
                        strokeWidth = Theme.dimens.loaderStrokeWidth,
                    )
                }
            }
        }
    }
}

/**
 * Loading placeholder for the next page, using the same card size and skeleton blocks as the error
 * card so the swap does not change the row's layout.
 */
@Composable
private fun CarouselNextPageItem() {
    Box(
        modifier = Modifier
            .width(Theme.dimens.verticalProductPreview.miniPdpInCollections.width)
            .height(Theme.dimens.verticalProductPreview.miniPdpInCollections.height)
            .shadow(Theme.dimens.elevationDefault, Theme.shapes.buttonShape)
            .background(
                color = Theme.colors.backgroundPrimary,
                shape = Theme.shapes.buttonShape,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .padding(Theme.dimens.mediumSpacing)
                    .size(124.dp)
                    .loading(AnimationParams.mainBgBreatheAnimationParams())
            )
            Box(
                modifier = Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(
                        width = 132.dp,
                        height = 16.dp,
                    )
                    .loading(AnimationParams.mainBgBreatheAnimationParams())
            )

            Box(
                modifier = Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(
                        width = 91.dp,
                        height = 16.dp,
                    )
                    .loading(AnimationParams.mainBgBreatheAnimationParams())
            )

            Box(
                modifier = Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(
                        width = 66.dp,
                        height = 16.dp,
                    )
                    .loading(AnimationParams.mainBgBreatheAnimationParams())
            )
            // The bottom row places a 56 by 20 dp bar and a 40.dp square at opposite ends of the
            // card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Theme.dimens.smallSpacing),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .padding(bottom = Theme.dimens.smallSpacing)
                        .size(
                            width = 56.dp,
                            height = 20.dp,
                        )
                        .loading(AnimationParams.mainBgBreatheAnimationParams())
                )
                Box(
                    modifier = Modifier
                        .padding(bottom = Theme.dimens.smallSpacing)
                        .size(40.dp)
                        .loading(AnimationParams.mainBgBreatheAnimationParams())
                )
            }
        }
    }
}

/**
 * Watches the lazy row's visible items and reports them as goods id pairs, each flagged true when
 * that id was not visible in the previous emission. Identical consecutive lists are dropped, and
 * reports reach the callback one after another in emission order.
 */
@Composable
private fun VisibleItemsAnalyticsLaunchedEffect(
    widgetId: String,
    listState: LazyListState,
    allProducts: ImmutableList<VerticalProductPreviewData>,
    onVisibleItemsChanged: (ImmutableList<Pair<String, Boolean>>) -> Unit,
) {
    // Both values are held in updated state because the effect below restarts only on widgetId,
    // yet must call the latest callback and index the latest product list.
    val currentCallback = rememberUpdatedState(onVisibleItemsChanged)
    val productsState = rememberUpdatedState(allProducts)

    LaunchedEffect(widgetId) {
        // These variables live only inside this coroutine, so they reset whenever widgetId changes
        // and the effect restarts.
        var previousVisibleIds: List<String> = emptyList()
        var lastReported: ImmutableList<Pair<String, Boolean>>? = null
        var reportJob: Job? = null
        // Only indices within the product list pass the filter, which drops the trailing
        // pagination item. For example, with 5 products and visible indices [3, 4, 5], the emitted
        // list is [3, 4].
        snapshotFlow {
            listState.layoutInfo.visibleItemsInfo
                .map { it.index }
                .filter { it in productsState.value.indices }
        }.distinctUntilChanged().collect { visibleIndices ->
            val products = productsState.value
            // getOrNull with mapNotNull skips indices that no longer exist if the product list
            // shrank between the emission and this read.
            val visibleIds = visibleIndices.mapNotNull { products.getOrNull(it)?.goodsId }
            // Each pair marks whether the product has just appeared on screen
            val items = visibleIds.map { it to (it !in previousVisibleIds) }.toImmutableList()
            previousVisibleIds = visibleIds
            // Skips a list equal to the last one reported. Because the flags are part of each
            // pair, the same ids can still be reported again when their flags differ.
            if (items == lastReported) return@collect
            lastReported = items
            // A report launched but not yet run is awaited, so every visibility list reaches the
            // callback in order when emissions arrive quickly.
            reportJob?.join()
            // The report runs in the effect's scope, so it is cancelled together with the effect
            // when the widgetId changes or the composable leaves composition.
            reportJob = launch { currentCallback.value(items) }
        }
    }
}
