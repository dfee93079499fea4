/*
 * Draws one page of a looping banner pager. The page index is wrapped onto the banner list, and
 * that banner is shown as a rounded, clickable BannerCard. Clicks report the wrapped index, so
 * repeats of a banner report the same position.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.extensions.clickableWithoutIndication

import kotlinx.collections.immutable.ImmutableList

private class BannerPageContent(
    private val banners: ImmutableList<BannerViewState.Banner.Main>,
    private val onBannerClick: (BannerViewState.Banner.Main, Int) -> Unit,
    private val advtClick: (String, String) -> Unit
) {
    @Composable
    operator fun invoke(scope: PagerScope, pageIndex: Int) {
        // The pager index wraps around the banner list
        val normalizedIndex = pageIndex % banners.size
        // For example, with 5 banners, page 12 gives index 2. The list must be non-empty because
        // its size is the divisor.
        val banner = banners[normalizedIndex]

        // The test tag adds the banner id, and the card keeps a fixed width-to-height ratio. The
        // click lambda is remembered against the handler, the banner and the index, so it is
        // rebuilt only when one of these changes.
        val modifier = Modifier
            .run { testTag("BannerItem" + banner.id) }
            .aspectRatio(2.309859f, false)
            .fillMaxHeight()
            .clip(RoundedCornerShape(16.dp))
            .clickableWithoutIndication(
                remember(onBannerClick, banner, normalizedIndex) {
                    { onBannerClick(banner, normalizedIndex) }
                }
            )

        BannerCard(
            main = banner,
            painter = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            advtClick = advtClick,
            modifier = modifier
        )
    }
}
