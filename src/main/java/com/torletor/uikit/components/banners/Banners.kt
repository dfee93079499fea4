package com.torletor.uikit.components.banners

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun <T : BannerViewState.Banner> DrawBanners(
    bannerViewState: BannerViewState,
    isLoading: Boolean,
    bannerLoadingType: BannerLoadingType,
    containerSize: State<IntSize>,
    bannerScrollViewState: BannerScrollViewState,
    lazyListState: LazyListState?,
    onScrolled: () -> Unit,
    onVisibilityBannerChanged: (BannerViewState.Banner, Int, Boolean) -> Unit,
    onBannerClick: (T, Int) -> Unit,
    onLabelClick: (String, String) -> Unit,
) {
    val scrollState = rememberScrollState()
    DrawBanners(
        bannerViewState = bannerViewState,
        isLoading = isLoading,
        bannerSize = containerSize,
        bannerScrollViewState = bannerScrollViewState,
        bannersHost = lazyListState?.let { BannersHost.LazyList(it, null) } ?: BannersHost.Plain(scrollState, null),
        advertisingLabel = R.string.lp_core_uikit_adversting_label_title,
        onBannerScrolled = onScrolled,
        onBannerClick = onBannerClick,
        onAdvertisingClick = onLabelClick,
        onVisibilityBannerChanged = onVisibilityBannerChanged,
        bannerLoadingType = bannerLoadingType,
    )
}

@Composable
fun <T : BannerViewState.Banner> DrawBanners(
    bannerViewState: BannerViewState,
    isLoading: Boolean,
    bannerSize: State<IntSize>,
    bannerScrollViewState: BannerScrollViewState,
    bannersHost: BannersHost,
    @StringRes advertisingLabel: Int,
    onBannerScrolled: () -> Unit,
    onBannerClick: (T, Int) -> Unit,
    onAdvertisingBannerClick: (String, Int, String?) -> Unit = { _, _, _ -> },
    onAdvertisingClick: (String, String) -> Unit = { _, _ -> },
    onBannerLoadError: (String) -> Unit = {},
    onVisibilityBannerChanged: (BannerViewState.Banner, Int, Boolean) -> Unit = { _, _, _ -> },
    bannerLoadingType: BannerLoadingType = BannerLoadingType.SINGLE,
) {
    val dimens = LocalAppDimens.current
    val aspectRatio = if (bannerViewState.type == BannerType.PRODUCT_PAGE) 5.1f else 2.309859f
    val width = bannerSize.value.width
    val sizeModifier = if (width > 0) {
        Modifier.width(with(LocalDensity.current) { width.toDp() })
    } else {
        Modifier.fillMaxWidth()
    }
    if (isLoading) {
        when (bannerLoadingType) {
            BannerLoadingType.SINGLE -> Box(
                modifier = sizeModifier
                    .padding(horizontal = dimens.largeSpacing, vertical = dimens.smallSpacing)
                    .aspectRatio(aspectRatio)
                    .loading(cornerRadius = 16.dp),
            )
        }
        return
    }
    val banners = bannerViewState.banners
    if (banners.isEmpty()) return

    val pagerState = rememberPagerState(
        initialPage = if (banners.size > 1) Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % banners.size else 0,
    ) { if (banners.size > 1) Int.MAX_VALUE else 1 }
    val currentBanners = remember { mutableStateOf(banners) }
    currentBanners.value = banners
    val currentOnVisibilityBannerChanged = remember { mutableStateOf(onVisibilityBannerChanged) }
    currentOnVisibilityBannerChanged.value = onVisibilityBannerChanged
    val visibleFraction = remember { mutableFloatStateOf(0f) }
    val scrollOffset = remember { mutableStateOf<() -> Number>({ visibleFraction.floatValue }) }
    val currentOnBannerScrolled by rememberUpdatedState(onBannerScrolled)

    LaunchedEffect(pagerState, bannersHost) {
        if (bannersHost is BannersHost.LazyList) {
            snapshotFlow(BannersLazyListPageLambda(pagerState, currentBanners, scrollOffset))
                .distinctUntilChanged()
                .collect(BannersLazyListPageCollector(currentBanners, currentOnVisibilityBannerChanged))
        } else {
            snapshotFlow(BannersCurrentPageLambda(pagerState, currentBanners, scrollOffset))
                .distinctUntilChanged()
                .collect(BannersCurrentPageCollector(currentBanners, currentOnVisibilityBannerChanged))
        }
    }
    LaunchedEffect(pagerState) {
        val handler = ScrollInteractionHandler { currentOnBannerScrolled() }
        pagerState.interactionSource.interactions.collect(handler::handle)
    }
    if (bannerScrollViewState.isAutoScrollingEnabled && bannerScrollViewState.autoScrollingRate > 0 && banners.size > 1) {
        LaunchedEffect(pagerState, bannerScrollViewState) {
            while (true) {
                delay(bannerScrollViewState.autoScrollingRate)
                val hostScrolling = when (bannersHost) {
                    is BannersHost.Plain -> bannersHost.scrollState.isScrollInProgress
                    is BannersHost.LazyList -> bannersHost.state.isScrollInProgress
                    is BannersHost.LazyGrid -> false
                }
                if (!hostScrolling && !pagerState.isScrollInProgress &&
                    visibleFraction.floatValue >= bannerScrollViewState.minFractionForAutoScroll
                ) {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
            }
        }
    }

    val placeholder = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder)
    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(horizontal = dimens.largeSpacing),
        pageSpacing = dimens.smallSpacing,
        modifier = sizeModifier
            .padding(vertical = dimens.smallSpacing)
            .onGloballyPositioned { coordinates ->
                val height = coordinates.size.height
                visibleFraction.floatValue = if (height > 0) coordinates.boundsInWindow().height / height else 0f
            },
    ) { page ->
        val index = page % banners.size
        val banner = banners[index]
        val tag = if (banner is BannerViewState.Banner.DiscoveryClub) {
            "BannerItem${banner.id}"
        } else {
            "Banner${banner::class.simpleName}${banner.id}"
        }
        Box(
            modifier = Modifier
                .testTag(tag)
                .aspectRatio(aspectRatio)
                .clip(RoundedCornerShape(16.dp))
                .clickableWithoutIndication {
                    onAdvertisingBannerClick(banner.id, index, banner.deeplink)
                    @Suppress("UNCHECKED_CAST")
                    (onBannerClick as (BannerViewState.Banner, Int) -> Unit)(banner, index)
                },
        ) {
            BannerMediaContent(
                mediaOverride = banner.mediaOverride,
                url = banner.imageUrl,
                painter = placeholder,
                modifier = Modifier.fillMaxSize(),
                onMediaError = { onBannerLoadError(it.message.orEmpty()) },
            ) {
                AsyncImage(
                    model = banner.imageUrl,
                    contentDescription = banner.name,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = placeholder,
                    error = placeholder,
                    contentScale = ContentScale.Crop,
                    onError = { onBannerLoadError(it.result.throwable.message.orEmpty()) },
                )
            }
            if (banner.advtText.isNotEmpty() || banner.advtReference.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(dimens.smallSpacing)
                        .background(LocalAppColors.current.backgroundPrimary, RoundedCornerShape(8.dp))
                        .clickableWithoutIndication(
                            BannersLabelClickLambda(onAdvertisingClick, banner.advtText, banner.advtReference),
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                ) {
                    Texts.Footnote1Medium(text = stringResource(advertisingLabel))
                }
            }
        }
    }
}

private val BannerViewState.Banner.deeplink: String?
    get() = when (this) {
        is BannerViewState.Banner.Main -> deeplink
        is BannerViewState.Banner.Catalog -> deeplink
        is BannerViewState.Banner.DiscoveryClub -> deeplink
        is BannerViewState.Banner.GoodsAction -> deeplink
        is BannerViewState.Banner.ProductPage -> deeplink
    }
