/*
 * Renders a CMS combo carousel widget. The entry composable gets the feature component from the
 * Application, builds a view model keyed by the widget instance id, and maps its view state to
 * nothing, a skeleton card or the content layout. Every click, scroll milestone and visibility
 * change is sent back to the view model's interactor as an effect, so the composables below keep
 * only scroll state. The content layout parses an optional hex background color and derives its
 * paddings from it. Two snapshot-flow effects share one LazyListState: one reports reaching the
 * end of the row for pagination, and one reports which combo ids are visible.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.torletor.platform.combo.items.android.CarouselComboItemCard
import com.torletor.platform.combo.items.NextPageLoadingUiType
import com.torletor.platform.combo.items.ComboItemsEffect
import com.torletor.platform.combo.items.ComboItemViewState
import android.app.Application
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.lifecycle.CmsRegisterScreenFlushHandler
import com.torletor.platform.cms.constructor.core.android.visibility.CmsOnWidgetVisibleEffect
import com.torletor.platform.cms.constructor.core.android.visibility.CmsVisibilityLogMode
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Headers
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.SharedLoadingAnimation
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
internal fun CmsComboCarouselWidget(
    id: CmsWidgetInstanceId,
    modifier: Modifier = Modifier
) {
    // The component is looked up on the Application, and remember keyed on it resolves the lookup
    // once instead of on every recomposition.
    val application = LocalContext.current.applicationContext as Application
    val dependencies = remember(application) {
        application.getComponent(CmsComboCarouselWidgetApi::class.java)
    }
    val screenContext = LocalCmsScreenContext.current
    // A new factory is built only when the component, the instance id or the screen context
    // changes.
    val factory = remember(
        dependencies,
        id,
        screenContext
    ) {
        CmsComboCarouselWidgetViewModelFactory(
            factory = dependencies.comboCarouselWidgetComponent,
            widgetInstanceId = id,
            screenContext = screenContext
        )
    }
    // Keying by id.value gives each widget instance its own view model in the same owner, so two
    // carousels on one screen keep separate state. The factory is only consulted when no view
    // model exists yet for that key.
    val viewModel: CmsComboCarouselWidgetViewModel = viewModel(
        key = id.value,
        factory = factory
    )

    val state by viewModel.viewStateFlow.collectAsState()
    // The bound method reference is remembered per view model so it keeps a stable identity and
    // can serve as a remember key below.
    val onEffect = remember(viewModel) { viewModel.interactor::effect }
    // With ONCE, the shown analytics effect is sent a single time for this widget id rather than
    // on every reappearance.
    CmsOnWidgetVisibleEffect(
        id = id,
        logMode = CmsVisibilityLogMode.ONCE,
        onVisible = remember(onEffect) { { onEffect(CmsComboCarouselWidgetEffect.Analytics.CarouselShown) } }
    )
    // Registers a screen flush callback under the same widget id, built from the current effect
    // sink.
    CmsRegisterScreenFlushHandler(
        id = id,
        onFlush = remember(onEffect) { SendVisibleItemsCallback(onEffect) }
    )
    // The callbacks are created once with no keys, so every child sees the same lambda instances.
    // They call through currentOnEffect, which rememberUpdatedState keeps pointing at the latest
    // onEffect, so a stable lambda never reaches a stale interactor.
    val currentOnEffect by rememberUpdatedState(onEffect)
    val callbacks = remember {
        ComboCarouselCallbacks(
            onComboClick = { currentOnEffect(CmsComboCarouselWidgetEffect.Navigation.ComboClicked(it)) },
            onShowAllClick = { currentOnEffect(CmsComboCarouselWidgetEffect.Navigation.ShowAllClicked) },
            onAddToCartClick = {
                currentOnEffect(CmsComboCarouselWidgetEffect.Shared(ComboItemsEffect.Cart.AddToCartClicked(it)))
            },
            onDecreaseClick = {
                currentOnEffect(CmsComboCarouselWidgetEffect.Shared(ComboItemsEffect.Cart.DecreaseClicked(it)))
            },
            onScrolledToEnd = { currentOnEffect(CmsComboCarouselWidgetEffect.Pagination.ScrolledToEnd) },
            onRetryNextPage = { currentOnEffect(CmsComboCarouselWidgetEffect.Pagination.RetryNextPage) },
            onVisibleCombosChanged = {
                currentOnEffect(CmsComboCarouselWidgetEffect.Shared(ComboItemsEffect.Analytics.AddVisibleItems(it)))
            }
        )
    }

    ComboCarouselWidgetView(
        modifier = modifier,
        state = state,
        onComboClick = callbacks.onComboClick,
        onShowAllClick = callbacks.onShowAllClick,
        onAddToCartClick = callbacks.onAddToCartClick,
        onDecreaseClick = callbacks.onDecreaseClick,
        onScrolledToEnd = callbacks.onScrolledToEnd,
        onRetryNextPage = callbacks.onRetryNextPage,
        onVisibleCombosChanged = callbacks.onVisibleCombosChanged
    )
}

@Composable
internal fun ComboCarouselWidgetView(
    modifier: Modifier = Modifier,
    state: CmsBaseWidgetViewState<ComboCarouselViewState>,
    onComboClick: (Long) -> Unit,
    onShowAllClick: () -> Unit,
    onAddToCartClick: (Long) -> Unit,
    onDecreaseClick: (Long) -> Unit,
    onScrolledToEnd: () -> Unit,
    onRetryNextPage: () -> Unit,
    onVisibleCombosChanged: (List<Long>) -> Unit
) {
    // Hidden draws nothing, so the widget takes no space in the screen.
    when (state) {
        is CmsBaseWidgetViewState.Hidden -> Unit
        is CmsBaseWidgetViewState.Loading -> ComboCarouselLoading()
        is CmsBaseWidgetViewState.Content -> ComboCarouselContent(
            modifier = modifier,
            state = state.contentViewState,
            onComboClick = onComboClick,
            onShowAllClick = onShowAllClick,
            onAddToCartClick = onAddToCartClick,
            onDecreaseClick = onDecreaseClick,
            onScrolledToEnd = onScrolledToEnd,
            onRetryNextPage = onRetryNextPage,
            onVisibleCombosChanged = onVisibleCombosChanged
        )
    }
}

@Composable
internal fun ComboCarouselLoading(modifier: Modifier = Modifier) {
    // The first page shows a single skeleton card, the same one used as the trailing pagination
    // placeholder.
    SharedLoadingAnimation {
        CarouselNextPageItem()
    }
}

@Composable
internal fun ComboCarouselContent(
    modifier: Modifier,
    state: ComboCarouselViewState,
    onComboClick: (Long) -> Unit,
    onShowAllClick: () -> Unit,
    onAddToCartClick: (Long) -> Unit,
    onDecreaseClick: (Long) -> Unit,
    onScrolledToEnd: () -> Unit,
    onRetryNextPage: () -> Unit,
    onVisibleCombosChanged: (List<Long>) -> Unit
) {
    // Accepts "RRGGBB" or "AARRGGBB", with or without a leading '#'
    val backgroundColor = runCatching {
        // Null or blank input yields null. Any non-hex character makes toLong throw, and
        // runCatching turns that into null too, so bad input simply means no background.
        state.backgroundColor?.takeIf { !it.isBlank() }?.let { raw ->
            val hex = raw.removePrefix("#")
            when (hex.length) {
                // Six digits get a fully opaque alpha prefix. For example, "#336699" becomes
                // "FF336699", which parses to an ARGB long. Eight digits are taken as alpha first,
                // and any other length gives no color.
                6 -> Color(("FF" + hex).toLong(16))
                8 -> Color(hex.toLong(16))
                else -> null
            }
        }
    }.getOrNull()
    // The inset around the content is widened only when a background is drawn, so the cards don't
    // touch the rounded edge.
    val extraSpacing = if (backgroundColor != null) {
        LocalAppDimens.current.largeSpacing
    } else {
        0.dp
    }
    // With largeSpacing of 16dp, a background gives content padding 32dp and header padding 16dp.
    // Without one, the content padding is 16dp and the header padding is 0dp. The header is
    // assumed to carry its own inset of largeSpacing, so only the extra part is added.
    val contentHorizontalPadding = LocalAppDimens.current.largeSpacing + extraSpacing
    val headerHorizontalPadding =
        (contentHorizontalPadding - LocalAppDimens.current.largeSpacing).coerceAtLeast(0.dp)
    val backgroundCornerRadius = LocalAppDimens.current.largeSpacing
    val lazyListState = rememberLazyListState()
    val density = LocalDensity.current.density

    // The effect restarts only when the carousel id changes, not on every item update.
    // distinctUntilChanged followed by filter fires onScrolledToEnd once per transition into the
    // end state, not on every scroll frame there.
    LaunchedEffect(state.carouselId) {
        snapshotFlow {
            val layoutInfo = lazyListState.layoutInfo
            // totalItemsCount includes the trailing loader or error item. With 10 combos and a
            // loader, the total is 11, and end is reached when index 10 is visible. With no
            // visible items, the index is null and the result is false.
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index
            lastVisibleIndex != null && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
            .distinctUntilChanged()
            .filter { it }
            .collect { onScrolledToEnd() }
    }
    // Visible ids come from the same list state, so the analytics and pagination effects track one
    // scroll position.
    VisibleCombosLaunchedEffect(
        carouselId = state.carouselId,
        lazyListState = lazyListState,
        items = state.items,
        onVisibleCombosChanged = onVisibleCombosChanged
    )

    Column(
        modifier = modifier
            .testTag("ComboCarouselWidgetContent")
            .fillMaxWidth()
            .drawBehind {
                // The color is captured when composed. The corner radius is converted from dp to
                // pixels by hand, so 16dp at density 2.75 gives 44px.
                if (backgroundColor != null) {
                    drawRoundRect(
                        color = backgroundColor,
                        cornerRadius = CornerRadius(backgroundCornerRadius.value * density)
                    )
                }
            }
    ) {
        // Only the header's navigation label and the whole header area open the full list; there
        // is no press indication.
        Headers.Header(
            Headers.HeaderType.NavigationHeader(
                title = state.title,
                navigation = stringResource(R.string.lp_combocarousel_show_all),
                modifier = Modifier
                    .padding(horizontal = headerHorizontalPadding)
                    .clickableWithoutIndication(onShowAllClick)
                    .testTag("ComboCarouselHeader")
            )
        )
        // The 12dp bottom padding appears only with a background, keeping the cards inside the
        // painted area.
        LazyRow(
            modifier = Modifier
                .testTag("ComboCarouselItems")
                .fillMaxWidth()
                .padding(bottom = if (backgroundColor != null) 12.dp else 0.dp),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = contentHorizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
        ) {
            // The card reports a nullable combo id, and clicks with a null id are dropped instead
            // of reaching the view model.
            items(state.items) { combo ->
                CarouselComboItemCard(
                    modifier = Modifier,
                    state = combo,
                    isAvailable = !state.isAdultCheckPassed && combo.containsAdultGoods,
                    onCardClick = { it?.let(onComboClick) },
                    onCartClick = { it?.let(onAddToCartClick) },
                    onDecreaseClick = { it?.let(onDecreaseClick) }
                )
            }
            // An error shows a retry card whose look depends on nextPage.isLoading. Loading shows
            // the skeleton card, and null adds no trailing item, so totalItemsCount equals the
            // combo count.
            when (val nextPage = state.nextPageLoadingItemType) {
                is NextPageLoadingUiType.Error -> item {
                    CarouselNextPageErrorItem(
                        isLoading = nextPage.isLoading,
                        onRetryClick = onRetryNextPage
                    )
                }
                NextPageLoadingUiType.Loading -> item {
                    CarouselNextPageItem()
                }
                null -> Unit
            }
        }
    }
}

/**
 * Reports the ids of the combos currently laid out in the row whenever that set changes. It maps
 * each visible lazy index to the item at the same position, and that position is only correct
 * while the row has no items before the combos. The effect is keyed on carouselId, so a new
 * carousel restarts collection. Between restarts, the latest items and callback are read through
 * updated state, so list refreshes don't cancel the flow.
 */
@Composable
internal fun VisibleCombosLaunchedEffect(
    carouselId: Int,
    lazyListState: LazyListState,
    items: List<ComboItemViewState>,
    onVisibleCombosChanged: (List<Long>) -> Unit
) {
    // Without these wrappers, the long-lived flow would keep using the items and callback from its
    // first composition.
    val currentOnVisibleCombosChanged by rememberUpdatedState(onVisibleCombosChanged)
    val currentItems by rememberUpdatedState(items)
    LaunchedEffect(carouselId) {
        snapshotFlow {
            // getOrNull drops indexes past the combo list, such as the trailing loader or retry
            // item, so only real combo ids are reported.
            lazyListState.layoutInfo.visibleItemsInfo.mapNotNull { currentItems.getOrNull(it.index)?.comboId }
        }
            .distinctUntilChanged()
            .collect { currentOnVisibleCombosChanged(it) }
    }
}

/**
 * A placeholder card sized like a mini product preview, with shimmering blocks standing in for the
 * image, title lines, price and cart button.
 */
@Composable
internal fun CarouselNextPageItem() {
    Box(
        modifier = Modifier
            .width(Theme.dimens.verticalProductPreview.miniPdpInCollections.width)
            .height(Theme.dimens.verticalProductPreview.miniPdpInCollections.height)
            .shadow(Theme.dimens.elevationDefault, Theme.shapes.buttonShape)
            .background(Theme.colors.backgroundPrimary, Theme.shapes.buttonShape)
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                Modifier
                    .padding(Theme.dimens.mediumSpacing)
                    .size(124.dp)
                    .loading(AnimationParams.mainBgBreatheAnimationParams())
            )
            Box(
                Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(132.dp, 16.dp)
                    .loading(AnimationParams.mainBgBreatheAnimationParams())
            )
            Box(
                Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(91.dp, 16.dp)
                    .loading(AnimationParams.mainBgBreatheAnimationParams())
            )
            Box(
                Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(66.dp, 16.dp)
                    .loading(AnimationParams.mainBgBreatheAnimationParams())
            )
            // The bottom row mimics the price on the left and the round cart button on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Theme.dimens.smallSpacing),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .padding(bottom = Theme.dimens.smallSpacing)
                        .size(56.dp, 20.dp)
                        .loading(AnimationParams.mainBgBreatheAnimationParams())
                )
                Box(
                    Modifier
                        .padding(bottom = Theme.dimens.smallSpacing)
                        .size(40.dp)
                        .loading(AnimationParams.mainBgBreatheAnimationParams())
                )
            }
        }
    }
}

/**
 * Shown in place of the next page after a failed load. It keeps the card's size and layout and
 * adds a retry button. While a retry is running, isLoading switches the placeholders to animation
 * and hides the button label.
 */
@Composable
internal fun CarouselNextPageErrorItem(
    isLoading: Boolean,
    onRetryClick: () -> Unit
) {
    val placeholderColor = Theme.colors.backgroundSecondary
    val paddingDimensions = Theme.dimens.paddingDimensions
    val placeholderShape = RoundedCornerShape(12.dp)
    Box(
        modifier = Modifier
            .width(Theme.dimens.verticalProductPreview.miniPdpInCollections.width)
            .height(Theme.dimens.verticalProductPreview.miniPdpInCollections.height)
            .shadow(Theme.dimens.elevationDefault, Theme.shapes.buttonShape)
            .background(Theme.colors.backgroundPrimary, Theme.shapes.buttonShape)
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                Modifier
                    .padding(Theme.dimens.mediumSpacing)
                    .size(124.dp)
                    .errorPlaceholder(isLoading, placeholderColor, placeholderShape)
            )
            Box(
                Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(132.dp, 16.dp)
                    .errorPlaceholder(isLoading, placeholderColor, placeholderShape)
            )
            Box(
                Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(91.dp, 16.dp)
                    .errorPlaceholder(isLoading, placeholderColor, placeholderShape)
            )
            Box(
                Modifier
                    .padding(bottom = Theme.dimens.mediumSpacing)
                    .size(66.dp, 16.dp)
                    .errorPlaceholder(isLoading, placeholderColor, placeholderShape)
            )
            // The button stays enabled during a retry, so repeated taps still reach onRetryClick.
            // Its zero content padding lets the label fit the 40dp height.
            OutlinedButton(
                onClick = onRetryClick,
                modifier = Modifier
                    .height(40.dp)
                    .padding(horizontal = Theme.dimens.mediumSpacing)
                    .fillMaxWidth()
                    .testTag("ComboCarouselRetryButton"),
                enabled = true,
                shape = RoundedCornerShape(Theme.dimens.mediumSpacing),
                border = BorderStroke(2.dp, Theme.colors.mainDisable),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Theme.colors.backgroundPrimary,
                    disabledBackgroundColor = Theme.colors.mainDisable
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                // During a retry, the button shows an empty face instead of the label.
                if (!isLoading) {
                    Text(text = stringResource(R.string.lp_combocarousel_retry))
                }
            }
        }
    }
}

// Shows a loading animation while retrying, otherwise a static placeholder background
@Composable
internal fun Modifier.errorPlaceholder(
    isLoading: Boolean,
    color: Color,
    shape: RoundedCornerShape
): Modifier =
    if (isLoading) {
        // The animated branch uses the theme's secondary background from LocalAppColors and
        // ignores the passed color and shape.
        loading(AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0))
    } else {
        // The static branch paints the caller's color clipped to the caller's shape.
        background(color, shape)
    }
