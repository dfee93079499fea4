/*
 * Holds the arguments of one BannersContent call and repeats that call whenever it is invoked as
 * composable content. It carries ten fields, the same set as CmsBannersCarouselLambda0 except for
 * enabled, and stores modifier first. The constructor stores each argument as given, and invoke
 * only reads the fields.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.uikit.components.banners.BannerViewState
import kotlinx.collections.immutable.ImmutableList

internal class CmsBannersCarouselLambda4 : Function2<Composer?, Int, Unit> {

    val modifier: Modifier
    val id: CmsWidgetInstanceId
    val list: ImmutableList<BannerViewState.Banner.Main>
    /**
     * The State object is passed on rather than its IntSize, so the callee reads the size current
     * at the time of the call.
     */
    val state: State<IntSize>
    val scroll: AutoScroll
    val onPause: () -> Unit
    val onResume: () -> Unit
    val onBannerClick: (BannerViewState.Banner.Main, Int) -> Unit
    val onBannerShown: (BannerViewState.Banner.Main, Int) -> Unit
    val onBannerLoaded: (BannerViewState.Banner.Main, Int) -> Unit

    @Composable
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        // Fields are passed by name, so their order here does not need to match the parameter
        // order.
        BannersContent(
            modifier = modifier,
            id = id,
            list = list,
            state = state,
            scroll = scroll,
            onPause = onPause,
            onResume = onResume,
            onBannerClick = onBannerClick,
            onBannerShown = onBannerShown,
            onBannerLoaded = onBannerLoaded,
        )
    }

    /**
     * The argument order differs from CmsBannersCarouselLambda0, with modifier first, so callers
     * must follow this order.
     */
    internal constructor(
        modifier: Modifier,
        id: CmsWidgetInstanceId,
        list: ImmutableList<BannerViewState.Banner.Main>,
        state: State<IntSize>,
        scroll: AutoScroll,
        onPause: () -> Unit,
        onResume: () -> Unit,
        onBannerClick: (BannerViewState.Banner.Main, Int) -> Unit,
        onBannerShown: (BannerViewState.Banner.Main, Int) -> Unit,
        onBannerLoaded: (BannerViewState.Banner.Main, Int) -> Unit
    ) {
        this.modifier = modifier
        this.id = id
        this.list = list
        this.state = state
        this.scroll = scroll
        this.onPause = onPause
        this.onResume = onResume
        this.onBannerClick = onBannerClick
        this.onBannerShown = onBannerShown
        this.onBannerLoaded = onBannerLoaded
    }
}
