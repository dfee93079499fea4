/*
 * Draws a CMS banner widget as a horizontal pager that looks endless, or a sized loading box in
 * its place. The content path repeats the banner list over many pages and starts in the middle.
 * Three effect composables read the same PagerState: one reports the current banner whenever the
 * page or the widget's visibility changes, one turns drag start and stop into callbacks, and one
 * advances a page each time the auto-scroll counter changes. Each page maps back to a banner by
 * modulo and is drawn by BannerCard, which loads the image with Coil, shows a placeholder after a
 * load error, and may add an advertising label.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.android.CmsVisibilityState
import com.torletor.platform.cms.constructor.core.android.LocalCmsVisibilityRegistry
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.banners.BannerMediaContent
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.extensions.SharedLoadingAnimation
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach

/**
 * Chooses between the loading box and the pager for one widget instance and passes every callback
 * through to the content unchanged.
 */
@Composable
internal fun CmsBannersCarousel(
    instanceId: CmsWidgetInstanceId,
    items: ImmutableList<BannerViewState.Banner.Main>,
    isLoaded: Boolean,
    widgetSize: State<IntSize>,
    autoScroll: AutoScroll?,
    onSetScrollIndexFromInitial: () -> Unit,
    onSetUserScrolling: () -> Unit,
    notifyUserOnCurrentPage: (item: BannerViewState.Banner.Main, index: Int) -> Unit,
    onBannerClick: (main: BannerViewState.Banner.Main, index: Int) -> Unit,
    advtClick: (description: String, link: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // When isLoaded is true, the loading box is drawn and no pager or effects start. Both branches
    // take their height from the width in widgetSize.
    if (isLoaded) {
        BannersLoading(widgetSize = widgetSize, modifier = modifier)
    } else {
        BannersContent(
            modifier = modifier,
            instanceId = instanceId,
            items = items,
            widgetSize = widgetSize,
            autoScroll = autoScroll,
            onSetUserScrolling = onSetUserScrolling,
            onSetScrollIndexFromInitial = onSetScrollIndexFromInitial,
            notifyUserOnCurrentPage = notifyUserOnCurrentPage,
            onBannerClick = onBannerClick,
            advtClick = advtClick,
        )
    }
}

@Composable
private fun BannersContent(
    modifier: Modifier = Modifier,
    instanceId: CmsWidgetInstanceId,
    items: ImmutableList<BannerViewState.Banner.Main>,
    widgetSize: State<IntSize>,
    autoScroll: AutoScroll?,
    onSetScrollIndexFromInitial: () -> Unit,
    onSetUserScrolling: () -> Unit,
    notifyUserOnCurrentPage: (item: BannerViewState.Banner.Main, index: Int) -> Unit,
    onBannerClick: (main: BannerViewState.Banner.Main, index: Int) -> Unit,
    advtClick: (description: String, link: String) -> Unit
) {
    val widgetId = instanceId.value
    // Returning here, before anything is remembered, draws nothing for an empty list. It also
    // keeps the later page % items.size lookups from dividing by zero.
    if (items.isEmpty()) return
    val registry = LocalCmsVisibilityRegistry.current
    // The stream is remembered per instance and registry, so recomposition does not request a new
    // one. Its collected value only serves as a trigger in NotifyOnCurrentPage.
    val visibilityFlow: StateFlow<CmsVisibilityState> =
        remember(instanceId, registry) { registry.stream(instanceId) }
    val visibilityState = visibilityFlow.collectAsState()
    // Several banners are repeated to make the carousel look endless, starting from the middle
    val size = if (items.size > 1) items.size * 100 else items.size
    // With 3 banners there are 300 pages and the pager starts at page 150, where 150 % 3 = 0.
    // Because size / 2 is items.size * 50, the first banner is always shown first when there is
    // more than one. A single banner gets one page, starting at page 0.
    val pagerState = rememberPagerState(
        initialPage = size / 2,
        pageCount = { size }
    )
    // NotifyOnCurrentPage, ObserveUserScroll and AutoScrollIfNeeded all work on this same
    // pagerState.
    NotifyOnCurrentPage(
        widgetId = widgetId,
        pagerState = pagerState,
        banners = items,
        visibilityState = visibilityState,
        onBannerShown = notifyUserOnCurrentPage
    )
    ObserveUserScroll(
        widgetId = widgetId,
        pagerState = pagerState,
        onScrollStarted = onSetScrollIndexFromInitial,
        onScrollFinished = onSetUserScrolling
    )
    AutoScrollIfNeeded(pagerState, items, autoScroll)

    val density = LocalDensity.current.density
    val widthPx = widgetSize.value.width
    // For a 1080 px widget at density 3 this gives 360 dp. The height below becomes 360 / 2.309859
    // * 0.95 ≈ 148 dp, the same value BannersLoading computes.
    val widthDp = widthPx / density
    // Height follows the banner aspect ratio of the widget width, slightly reduced
    val heightDp = widthDp / 2.309859f * 0.95f

    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .fillMaxWidth()
            .height(heightDp.dp)
            .testTag("BannersWidgetContent"),
        contentPadding = PaddingValues(
            horizontal = LocalAppDimens.current.largeSpacing
        ),
        pageSpacing = LocalAppDimens.current.mediumSpacing
    ) { page ->
        val index = page % items.size
        // Page 151 with 3 banners gives index 1. The card and the click callback receive this
        // banner index, not the page number.
        val item = items[index]
        BannerCard(
            main = item,
            painter = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            advtClick = advtClick,
            modifier = Modifier
                .fillMaxSize()
                .clickable { onBannerClick(item, index) }
        )
    }
}

/**
 * Reports the banner under the current page each time that banner or the widget's visibility state
 * changes.
 */
@Composable
private fun NotifyOnCurrentPage(
    widgetId: String,
    pagerState: PagerState,
    banners: ImmutableList<BannerViewState.Banner.Main>,
    visibilityState: State<CmsVisibilityState>,
    onBannerShown: (item: BannerViewState.Banner.Main, index: Int) -> Unit
) {
    // Restarts when widgetId or banners change. pagerState is taken from the composition
    // that launched it.
    LaunchedEffect(widgetId, banners) {
        snapshotFlow {
            // Visibility is in the pair only so that a visibility change emits again for the same
            // banner; the collector ignores it. distinctUntilChanged drops repeats of an identical
            // pair.
            Pair(pagerState.currentPage % banners.size, visibilityState.value)
        }
            .distinctUntilChanged()
            .collect { (index, _) ->
                onBannerShown(banners[index], index)
            }
    }
}

/**
 * Maps drag interactions on the pager into start and finish callbacks. The effect restarts only
 * when widgetId changes.
 */
@Composable
private fun ObserveUserScroll(
    widgetId: String,
    pagerState: PagerState,
    onScrollStarted: () -> Unit,
    onScrollFinished: () -> Unit
) {
    LaunchedEffect(widgetId) {
        pagerState.interactionSource.interactions
            .onEach { interaction ->
                if (interaction is DragInteraction.Cancel || interaction is DragInteraction.Stop) {
                    onScrollFinished()
                    return@onEach
                }
                if (interaction is DragInteraction.Start) {
                    onScrollStarted()
                    return@onEach
                }
            }
            .collect {}
    }
}

/**
 * Advances the pager one page each time autoScroll.counter changes to a value not handled before.
 * It does nothing for a missing or disabled autoScroll, or for a single banner.
 */
@Composable
private fun AutoScrollIfNeeded(
    pagerState: PagerState,
    items: ImmutableList<BannerViewState.Banner.Main>,
    autoScroll: AutoScroll?,
) {
    val enabled = autoScroll != null && autoScroll.enabled && items.size > 1
    val counter = autoScroll?.counter ?: 0L

    // Remembered without keys and seeded with the first counter, so the value present at first
    // composition never causes a scroll.
    val lastHandledCounter = remember { mutableLongStateOf(counter) }

    LaunchedEffect(counter) {
        if (counter == lastHandledCounter.longValue) return@LaunchedEffect
        // The counter is marked as handled before the enabled check. A tick that arrives while
        // scrolling is disabled is therefore used up, not replayed later.
        lastHandledCounter.longValue = counter
        if (!enabled) return@LaunchedEffect
        val next = pagerState.currentPage + 1
        // With 300 pages, a tick on page 299 gives next = 300, so the pager jumps back to page 0
        // without animation.
        if (next < pagerState.pageCount) {
            pagerState.animateScrollToPage(next)
        } else {
            pagerState.scrollToPage(0)
        }
    }
}

/**
 * Shows a shimmering empty box that takes the pager's space, using the shared loading animation.
 */
@Composable
private fun BannersLoading(
    widgetSize: State<IntSize>,
    modifier: Modifier = Modifier
) {
    SharedLoadingAnimation {
        // Same formula as BannersContent, applied to pixels and then converted to dp, so both
        // paths reach the same height.
        val heightDp = with(LocalDensity.current) {
            (widgetSize.value.width / 2.309859f * 0.95f).toDp()
        }
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(heightDp)
        )
    }
}

/**
 * Draws one banner image filling its box, with an optional clickable advertising label in the
 * bottom-end corner.
 */
@Composable
internal fun BannerCard(
    main: BannerViewState.Banner.Main,
    painter: Painter,
    advtClick: (description: String, link: String) -> Unit,
    modifier: Modifier
) {
    val url = main.imageUrl
    val context = LocalContext.current
    // Keyed on url, so a new image address clears an earlier load failure.
    val failed = remember(url) { mutableStateOf(false) }

    // The request is rebuilt only when context or url changes, so recomposition does not start a
    // new load.
    val request = remember(context, url) {
        ImageRequest.Builder(context)
            .data(url)
            .crossfade(true)
            .build()
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        BannerMediaContent(
            main.mediaOverride,
            url,
            painter,
            Modifier.fillMaxSize(),
            null,
        ) {
            // After Coil reports an error, the placeholder replaces AsyncImage for this url.
            if (failed.value) {
                DrawPlaceholder(painter)
            } else {
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    onError = { failed.value = true },
                )
            }
        }
        val advtDescription = main.advtText
        val link = main.advtReference
        // The label appears if either field is non-blank. The click passes both values, so one of
        // them may be blank.
        if (link.isNotBlank() || advtDescription.isNotBlank()) {
            Label(
                text = stringResource(R.string.lp_сms_constructor_android_advertising_label_title),
                size = LabelSize.MEDIUM,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = LocalAppDimens.current.smallSpacing, bottom = LocalAppDimens.current.smallSpacing)
                    .clickableWithoutIndication { advtClick(advtDescription, link) }
                    .testTag("BannerAdLabel"),
                backgroundColor = LocalAppColors.current.translucent,
                trailingIcon = PlatformPaletteContainer.get().drawables.infoWithoutBackground.let { painterResource(id = it) },
            )
        }
    }
}

/**
 * Fills the card with the secondary background and centres the painter at 100 dp, tinted with the
 * primary background colour.
 */
@Composable
private fun DrawPlaceholder(painter: Painter) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = RectangleShape
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(100.dp),
            tint = LocalAppColors.current.backgroundPrimary
        )
    }
}
