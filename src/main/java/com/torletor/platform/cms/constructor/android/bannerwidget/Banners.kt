/*
 * Draws a banner carousel by handing the state's banners to the UI kit's DrawBanners as
 * action-preview banners with single-item loading. The caller's scroll settings pass through as
 * given unless denyAutoscroll is true. In that case a copy with autoscroll disabled is passed
 * instead, so the caller's object is not changed here.
 */
package com.torletor.platform.cms.constructor.android.bannerwidget

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntSize
import com.torletor.uikit.components.banners.BannerLoadingType
import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.banners.BannerType
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.components.banners.DrawBanners

@Composable
fun Banner(
    state: BannersViewState,
    scrollViewState: BannerScrollViewState,
    denyAutoscroll: Boolean,
    size: State<IntSize>,
    isLoading: Boolean = false,
) {
    val bannersState = remember {
        mutableIntStateOf(0)
    }

    val banners = state.banners
    val scrollState = rememberScrollState()

    // The visibility, scroll and label callbacks are empty. The click callback only looks up the
    // banner whose id matches the clicked action and returns it, so no event leaves this
    // composable.
    DrawBanners(
        bannerViewState = BannerViewState(
            banners,
            BannerType.ACTION_PREVIEW,
        ),
        isLoading = isLoading,
        bannerLoadingType = BannerLoadingType.SINGLE,
        containerSize = size,
        bannerScrollViewState = if (denyAutoscroll) scrollViewState.copy(isAutoScrollingEnabled = false) else scrollViewState,
        lazyListState = null,
        onScrolled = {},
        onVisibilityBannerChanged = { _: BannerViewState.Banner, _: Int, _: Boolean -> },
        onBannerClick = { action: BannerViewState.Banner.GoodsAction, _: Int ->
            banners.firstOrNull { it.id == action.id }
        },
        onLabelClick = { _: String, _: String -> },
    )
}
