/*
 * Renders a horizontal carousel of round link tiles for one CMS widget instance, and reports
 * clicks and impressions as effects to that widget's view model. CmsLinksWidget gets a component
 * from the application, builds a view model keyed by the widget id and works out analytics places
 * from the screen context. It then shows nothing, a skeleton row or the content row, depending on
 * the collected view state. LinksContent lays out DrawLink tiles, and
 * LinksItemsScrollLaunchedEffect sends a shown effect for each tile that becomes fully visible.
 * Each click on a tile bumps a counter that LinkClickCounterLaunchedEffect watches to play a press
 * animation.
 */
package com.torletor.platform.cms.constructor.widgets.links

import android.app.Application
import androidx.compose.animation.core.animate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.scrolls.scrollEnabled
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.android.visibility.rememberCmsWidgetOnScreen
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.view.state.android.getOnlyFullyVisibleItems
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun CmsLinksWidget(
    id: CmsWidgetInstanceId,
    modifier: Modifier = Modifier
) {
    val application = LocalContext.current.applicationContext as Application

    // Keyed on the application, so the component lookup runs once and is not repeated on every
    // recomposition.
    val api = remember(application) {
        application.getComponent(CmsLinksWidgetApi::class.java)
    }
    val contextProvider = LocalCmsScreenContextProvider.current

    // Rebuilt only when api or id change. contextProvider is not a key, so the factory keeps the
    // provider it captured until one of those two changes.
    val viewModelFactory = remember(api, id) {
        CmsLinksWidgetViewModelFactory(
            api.linksWidgetComponent,
            id,
            contextProvider
        )
    }

    // The key is the widget id, so each links widget on a screen gets its own view model in the
    // same store. Without it, two instances would share one view model.
    val viewModel = viewModel<CmsLinksWidgetViewModel>(
        key = id.value,
        factory = viewModelFactory
    )

    val screenContext = LocalCmsScreenContext.current

    // The as? cast turns a missing param, or one of another type, into null, which falls back to
    // MIR_CAROUSEL.
    val pageVisitSource = remember(screenContext) {
        screenContext.params["pageVisitSource"] as? PageVisitSource
            ?: PageVisitSource.MIR_CAROUSEL
    }

    // Example: params without goodsActionPlace and screen type CART give GoodsActionPlace.CART. A
    // value under that key that is not a GoodsActionPlace is dropped by as?, and the mapping is
    // used instead.
    val goodsActionPlace = remember(screenContext) {
        // An explicit place in the screen params wins. Otherwise the place comes from the screen
        // type, and any other type is reported as the main page.
        screenContext.params["goodsActionPlace"] as? GoodsActionPlace
            ?: when (screenContext.screenType) {
                CmsScreenType.MAIN_PAGE -> GoodsActionPlace.MAIN_PAGE
                CmsScreenType.PROMOACTION -> GoodsActionPlace.PROMOACTION
                CmsScreenType.PROFILE -> GoodsActionPlace.PROFILE
                CmsScreenType.CART -> GoodsActionPlace.CART
                CmsScreenType.CATALOG_1 -> GoodsActionPlace.CATALOG_1
                CmsScreenType.CATALOG_2 -> GoodsActionPlace.CATALOG_2
                CmsScreenType.LISTING -> GoodsActionPlace.LISTING
                CmsScreenType.SEARCH -> GoodsActionPlace.SEARCH
                CmsScreenType.START_SEARCH -> GoodsActionPlace.START_SEARCH
                CmsScreenType.START_PAGE -> GoodsActionPlace.START_PAGE
                CmsScreenType.ORDER_HISTORY -> GoodsActionPlace.ORDER_HISTORY
                CmsScreenType.COMBO_DETAILS -> GoodsActionPlace.COMBO_DETAILS
                CmsScreenType.CARD1 -> GoodsActionPlace.CARD1
                CmsScreenType.LOYALTY_CARD -> GoodsActionPlace.LOYALTY_CARD
                CmsScreenType.LENTA_BAR -> GoodsActionPlace.LENTA_BAR
                CmsScreenType.ZOO -> GoodsActionPlace.ZOO
                else -> GoodsActionPlace.MAIN_PAGE
            }
    }

    // Like the other derived places, this is recomputed only when the screen context changes.
    val marketingInstrumentPlace = remember(screenContext) {
        // Same rule as for goodsActionPlace: a typed param overrides, otherwise it maps from the
        // screen type, with any other type counted as the main page.
        screenContext.params["marketingInstrumentPlace"] as? MarketingInstrumentPlace
            ?: when (screenContext.screenType) {
                CmsScreenType.MAIN_PAGE -> MarketingInstrumentPlace.MAIN_PAGE
                CmsScreenType.PROMOACTION -> MarketingInstrumentPlace.PROMOACTION
                CmsScreenType.PROFILE -> MarketingInstrumentPlace.PROFILE
                CmsScreenType.CART -> MarketingInstrumentPlace.CART
                CmsScreenType.CATALOG_1 -> MarketingInstrumentPlace.CATALOG_1
                CmsScreenType.CATALOG_2 -> MarketingInstrumentPlace.CATALOG_2
                CmsScreenType.LISTING -> MarketingInstrumentPlace.LISTING
                CmsScreenType.SEARCH -> MarketingInstrumentPlace.SEARCH
                CmsScreenType.START_SEARCH -> MarketingInstrumentPlace.START_SEARCH
                CmsScreenType.START_PAGE -> MarketingInstrumentPlace.START_PAGE
                CmsScreenType.ORDER_HISTORY -> MarketingInstrumentPlace.ORDER_HISTORY
                CmsScreenType.COMBO_DETAILS -> MarketingInstrumentPlace.COMBO_DETAILS
                CmsScreenType.CARD1 -> MarketingInstrumentPlace.CARD1
                CmsScreenType.LOYALTY_CARD -> MarketingInstrumentPlace.LOYALTY_CARD
                CmsScreenType.LENTA_BAR -> MarketingInstrumentPlace.LENTA_BAR
                CmsScreenType.ZOO -> MarketingInstrumentPlace.ZOO
                else -> MarketingInstrumentPlace.MAIN_PAGE
            }
    }

    // Feeds the impression logic. Shown effects are sent only while this is true.
    val isWidgetOnScreen = rememberCmsWidgetOnScreen(id)

    // Each new state from the view model's flow triggers recomposition and re-runs the branch
    // below.
    val viewState by viewModel.viewStateFlow.collectAsState()

    when (val v = viewState) {
        is CmsBaseWidgetViewState.Hidden -> {
            // Hidden: render nothing
        }
        is CmsBaseWidgetViewState.Loading -> LinksLoading(modifier)
        is CmsBaseWidgetViewState.Content -> {
            // The payload is cast with as, so a Content state carrying any other payload type
            // throws here.
            val linksViewState = v.contentViewState as LinksWidgetContentViewState
            // The widget id doubles as the effect key, so the animation and impression effects
            // below restart when the widget instance changes.
            LinksContent(
                modifier = modifier,
                links = linksViewState.links,
                pageVisitSource = pageVisitSource,
                goodsActionPlace = goodsActionPlace,
                marketingInstrumentPlace = marketingInstrumentPlace,
                isWidgetOnScreen = isWidgetOnScreen,
                onEffect = viewModel.interactor::effect,
                key = id.value
            )
        }
    }
}

/**
 * Draws one fixed-size tile of 68 by 94 dp: a 60 dp image clipped to the given shape, a spacer,
 * and a caption of at most two lines. Scale is applied in graphicsLayer, which reads the state
 * while drawing, so the press animation redraws the tile without recomposing it.
 */
@Composable
fun DrawLink(
    key: String,
    link: LinkItemViewState,
    modifier: Modifier,
    shape: Shape,
    onClick: () -> Unit
) {
    val clicksCounter = remember { mutableLongStateOf(0L) }
    val scale = remember { mutableFloatStateOf(1f) }
    Column(
        modifier = modifier
            .size(width = 68.dp, height = 94.dp)
            .clickableWithoutIndication {
                // The counter is the only trigger for the press animation. It is incremented
                // before the click callback runs.
                clicksCounter.longValue++
                onClick()
            }
            .graphicsLayer {
                scaleX = scale.floatValue
                scaleY = scale.floatValue
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Observes the counter and drives the scale state that graphicsLayer reads.
        LinkClickCounterLaunchedEffect(key, clicksCounter, scale)
        val placeholder = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder)
        val imageModifier = Modifier
            .size(60.dp)
            .clip(shape)
            .align(Alignment.CenterHorizontally)
        val context = LocalContext.current
        val image = link.image
        // Keyed on the image, so a new image resets the flag and the placeholder shows again until
        // that image loads.
        val isImageLoaded = remember(image) { mutableStateOf(false) }
        // Rebuilt only when the image changes, with crossfade on.
        val request = remember(image) {
            ImageRequest.Builder(context)
                .data(image)
                .crossfade(true)
                .build()
        }
        Box {
            // onError sets the flag back to false, so a failed load leaves the placeholder
            // covering the image slot.
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = imageModifier,
                onSuccess = { isImageLoaded.value = true },
                onError = { isImageLoaded.value = false },
                contentScale = ContentScale.Fit
            )
            // The placeholder stays on top until the image has loaded
            if (!isImageLoaded.value) {
                DrawPlaceholder(placeholder, imageModifier)
            }
        }
        Spacer(Modifier.size(LocalAppDimens.current.mediumSpacing))
        // IntrinsicSize.Min makes the caption as narrow as its longest word, so multi-word names
        // wrap onto a second line before being ellipsized.
        Texts.Caption1Medium(
            link.name,
            Modifier
                .width(IntrinsicSize.Min)
                .align(Alignment.CenterHorizontally),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Fills the same 60 dp clipped area as the image with the secondary background and centers a
 * medium-size icon tinted with the primary background color.
 */
@Composable
fun DrawPlaceholder(
    painter: Painter,
    modifier: Modifier
) {
    Box(
        modifier = modifier.background(LocalAppColors.current.backgroundSecondary, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(LocalAppDimens.current.iconsMediumSize),
            tint = LocalAppColors.current.backgroundPrimary
        )
    }
}

/**
 * Only click counts above zero start an animation, so the initial value of 0 does not animate on
 * first composition. Each later distinct count plays a scale animation from 0.9 to 1 and writes
 * every frame into the scale state. Because collect suspends while an animation runs, clicks made
 * during it are handled once it finishes, reading the latest count.
 */
@Composable
fun LinkClickCounterLaunchedEffect(
    key: String,
    clicksCounter: State<Long>,
    scale: MutableState<Float>
) {
    // Plays a scale animation on every new click
    LaunchedEffect(key) {
        snapshotFlow { clicksCounter.value }
            .distinctUntilChanged()
            .filter { it > 0 }
            .collect {
                animate(initialValue = 0.9f, targetValue = 1f) { value, _ ->
                    scale.value = value
                }
            }
    }
}

/**
 * Skeleton matching a tile's layout: a 60 dp block whose 50 dp corner radius makes it round, then
 * two text bars 68 and 52 dp wide.
 */
@Composable
fun LinkItemLoading() {
    Column {
        Box(
            Modifier
                .size(60.dp)
                .loading(cornerRadius = 50.dp)
                .align(Alignment.CenterHorizontally)
        )
        Spacer(Modifier.size(LocalAppDimens.current.mediumSpacing))
        Box(
            Modifier
                .size(width = 68.dp, height = 11.dp)
                .loading(cornerRadius = 16.dp)
        )
        Spacer(Modifier.size(LocalAppDimens.current.smallSpacing))
        Box(
            Modifier
                .size(width = 52.dp, height = 11.dp)
                .loading(cornerRadius = 16.dp)
        )
    }
}

@Composable
fun LinksContent(
    modifier: Modifier = Modifier,
    links: ImmutableList<LinkItemViewState>,
    pageVisitSource: PageVisitSource,
    goodsActionPlace: GoodsActionPlace,
    marketingInstrumentPlace: MarketingInstrumentPlace,
    isWidgetOnScreen: Boolean,
    onEffect: (CmsLinksWidgetEffect) -> Unit,
    key: String
) {
    val shape = CircleShape
    // This one list state is shared with the impression effect, so both read the same layout info.
    val scrollState = rememberLazyListState()
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .testTag("LinksWidgetContent"),
        state = scrollState,
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing)
    ) {
        // Positions sent with clicks are one-based: the item at index 0 is reported as position 1.
        itemsIndexed(links) { index, link ->
            DrawLink(
                key = key,
                link = link,
                modifier = Modifier,
                shape = shape,
                onClick = {
                    onLinkClick(
                        link,
                        index + 1,
                        pageVisitSource,
                        goodsActionPlace,
                        marketingInstrumentPlace,
                        onEffect
                    )
                }
            )
        }
    }
    // Placed in the same composition as the row, so it restarts whenever the key, visibility or
    // lifecycle state it depends on changes.
    LinksItemsScrollLaunchedEffect(key, links, scrollState, onEffect, isWidgetOnScreen)
}

/**
 * Two effects cooperate here. The first reports the fully visible items at the moment the widget
 * comes on screen and records them. The second runs only after that, and reports items that newly
 * become fully visible while scrolling. wasWidgetOnScreen is both a guard and a key of the second
 * effect, so setting it true starts the scroll tracking.
 */
@Composable
fun LinksItemsScrollLaunchedEffect(
    key: String,
    links: ImmutableList<LinkItemViewState>,
    scrollState: LazyListState,
    onEffect: (CmsLinksWidgetEffect) -> Unit,
    isWidgetOnScreen: Boolean
) {
    // rememberUpdatedState lets the long-running collectors read the current list and callback
    // without being restarted when they change.
    val linksRef by rememberUpdatedState(links)
    val effectRef by rememberUpdatedState(onEffect)
    // Holds the indices already reported during the current on-screen period. It is reset when the
    // key changes.
    val lastVisibleItemsState = remember(key) { mutableStateOf<Set<Int>>(emptySet()) }
    var wasWidgetOnScreen by remember(key) { mutableStateOf(false) }
    // Read during composition rather than observed. A different value seen on recomposition
    // changes a key and restarts the scroll effect.
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.currentState

    // Reports the fully visible links once the widget appears on screen
    LaunchedEffect(key, isWidgetOnScreen) {
        // Reports only on the transition from off-screen to on-screen. A repeated true with
        // wasWidgetOnScreen already set sends nothing.
        if (isWidgetOnScreen && !wasWidgetOnScreen) {
            val visibleItems = scrollState.layoutInfo.getOnlyFullyVisibleItems().map { it.index }.toSet()
            visibleItems.forEach { index ->
                val link = linksRef.getOrNull(index)
                if (link != null) {
                    effectRef(
                        CmsLinksWidgetEffect.Analytics.CategoryCarouselShown(
                            link.id,
                            link.deeplink,
                            link.name,
                            index + 1
                        )
                    )
                }
            }
            // Seeds the reported set, so the scroll effect does not report these items again.
            lastVisibleItemsState.value = visibleItems
            wasWidgetOnScreen = true
        } else if (!isWidgetOnScreen) {
            // Clearing both values means the next appearance reports the visible items afresh.
            wasWidgetOnScreen = false
            lastVisibleItemsState.value = emptySet()
        }
    }

    // Reports links that become fully visible while scrolling
    LaunchedEffect(key, scrollState, lifecycleState, isWidgetOnScreen, wasWidgetOnScreen) {
        // Example: fully visible {0,1,2} were reported on appearance. Scrolling to {1,2,3} reports
        // only index 3, as position 4. Scrolling back to {0,1,2} reports index 0 again, because
        // the stored set is replaced on each change.
        if (isWidgetOnScreen && wasWidgetOnScreen) {
            // distinctUntilChanged keeps scroll frames that leave the same set of fully visible
            // items from being processed again.
            snapshotFlow { scrollState.layoutInfo.getOnlyFullyVisibleItems().map { it.index }.toSet() }
                .distinctUntilChanged()
                .collect { visibleItems ->
                    (visibleItems - lastVisibleItemsState.value).forEach { index ->
                        val link = linksRef.getOrNull(index)
                        if (link != null) {
                            effectRef(
                                CmsLinksWidgetEffect.Analytics.CategoryCarouselShown(
                                    link.id,
                                    link.deeplink,
                                    link.name,
                                    index + 1
                                )
                            )
                        }
                    }
                    // Replaced, not merged, so an item that leaves the fully visible set and comes
                    // back is reported again.
                    lastVisibleItemsState.value = visibleItems
                }
        }
    }
}

/**
 * A placeholder row with scrolling disabled, sharing the spacing and padding of the content row.
 */
@Composable
fun LinksLoading(modifier: Modifier = Modifier) {
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .scrollEnabled(false)
            .testTag("LinksWidgetLoading"),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing)
    ) {
        // A single skeleton item is drawn, whatever the number of links that later load.
        item { LinkItemLoading() }
    }
}
