/*
 * Wraps a BannerCard call as composable content with a fixed banner, painter, modifier and click
 * callback. The callback is handed over unbound, with no Int captured here, unlike
 * CmsBannersCarouselLambda10.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.torletor.uikit.components.banners.BannerViewState

internal class CmsBannersCarouselLambda15 : Function2<Composer?, Int, Unit> {

    val banner: BannerViewState.Banner.Main
    val painter: Painter
    val onClick: (BannerViewState.Banner.Main, Int) -> Unit
    val modifier: Modifier

    @Composable
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        BannerCard(
            banner = banner,
            painter = painter,
            onClick = onClick,
            modifier = modifier,
        )
    }

    internal constructor(
        banner: BannerViewState.Banner.Main,
        painter: Painter,
        onClick: (BannerViewState.Banner.Main, Int) -> Unit,
        modifier: Modifier
    ) {
        this.banner = banner
        this.painter = painter
        this.onClick = onClick
        this.modifier = modifier
    }
}
