package com.torletor.platform.cms.constructor.android.bannerwidget

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntSize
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
) {
    // Starts at 0 and survives recomposition, but not leaving composition.
    val bannersState = remember {
        mutableIntStateOf(0)
    }

    val banners = state.banners
    val scrollState = rememberScrollState()

    // The autoscroll flag comes from the denyAutoscroll parameter, not from state. Most callbacks
    // are empty. The goods-action lookup returns the first banner with a matching id, or null.
    DrawBanners(
        BannerViewState(
            banners,
            BannerType.ACTION_PREVIEW,
        ),
        denyAutoscroll,
        null,
        size,
        null,
        scrollViewState,
        scrollState,
        bannersState,
        {},
        { _: BannerViewState.Banner, _: Int, _: Boolean -> },
        { action: BannerViewState.Banner.GoodsAction, _: Int ->
            banners.firstOrNull { it.id == action.id }
        },
        { _: String, _: String -> },
    )
}
