/*
 * Holds every argument of one CmsBannersCarousel call and repeats that call with the same values
 * each time it is invoked as a composable content function that takes a Composer and an Int. The
 * constructor fills the fields once and invoke only reads them, so an instance always draws the
 * carousel it was built for. New arguments need a new instance.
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

internal class CmsBannersCarouselLambda0 : Function2<Composer?, Int, Unit> {

    val id: CmsWidgetInstanceId
    val list: ImmutableList<BannerViewState.Banner.Main>
    val enabled: Boolean
    /**
     * Kept as a State object rather than its current IntSize, so a read of state.value during the
     * forwarded call sees the size at that moment, not the size when this instance was built.
     */
    val state: State<IntSize>
    val scroll: AutoScroll
    val onPause: () -> Unit
    val onResume: () -> Unit
    /**
     * The three banner callbacks each take a banner and an Int and are passed on exactly as given.
     */
    val onBannerClick: (BannerViewState.Banner.Main, Int) -> Unit
    val onBannerShown: (BannerViewState.Banner.Main, Int) -> Unit
    val onBannerLoaded: (BannerViewState.Banner.Main, Int) -> Unit
    val modifier: Modifier

    @Composable
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        // Each field goes to the carousel parameter of the same name, so adding or renaming a
        // carousel parameter means adding a field and a constructor argument here.
        CmsBannersCarousel(
            id = id,
            list = list,
            enabled = enabled,
            state = state,
            scroll = scroll,
            onPause = onPause,
            onResume = onResume,
            onBannerClick = onBannerClick,
            onBannerShown = onBannerShown,
            onBannerLoaded = onBannerLoaded,
            modifier = modifier,
        )
    }

    /**
     * Stores each of the eleven arguments unchanged in the field of the same name, with no checks
     * or defaults.
     */
    internal constructor(
        id: CmsWidgetInstanceId,
        list: ImmutableList<BannerViewState.Banner.Main>,
        enabled: Boolean,
        state: State<IntSize>,
        scroll: AutoScroll,
        onPause: () -> Unit,
        onResume: () -> Unit,
        onBannerClick: (BannerViewState.Banner.Main, Int) -> Unit,
        onBannerShown: (BannerViewState.Banner.Main, Int) -> Unit,
        onBannerLoaded: (BannerViewState.Banner.Main, Int) -> Unit,
        modifier: Modifier
    ) {
        this.id = id
        this.list = list
        this.enabled = enabled
        this.state = state
        this.scroll = scroll
        this.onPause = onPause
        this.onResume = onResume
        this.onBannerClick = onBannerClick
        this.onBannerShown = onBannerShown
        this.onBannerLoaded = onBannerLoaded
        this.modifier = modifier
    }
}
