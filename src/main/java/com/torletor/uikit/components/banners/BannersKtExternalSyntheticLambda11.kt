/*
 * Draws one pager page. It picks the banner for the page, then tags, sizes and clips it, and
 * passes a remembered click handler and the banner's fields to DrawBanner. The click handler
 * survives recompositions and is rebuilt only when the callback, the banner instance or the page
 * changes.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.clickableWithoutIndication

// Page content of the banner pager.
class BannersKtExternalSyntheticLambda11(
    private val layoutValue: Int,
    private val banners: List<BannerViewState.Banner>,
    private val onImageState: Function1<*, *>,
    private val onBannerClick: (BannerViewState.Banner, Int) -> Unit,
    private val overlayContent: Function2<*, *, *>,
) : Function4<PagerScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: PagerScope, page: Int, composer: Composer, changed: Int) {
        // Pages wrap over the list, so with 3 banners page 4 shows banners[1]. An empty list
        // throws on the modulo.
        val banner = banners[page % banners.size]
        val painter = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder, composer, 0)
        val tag = if (banner is BannerViewState.Banner.DiscoveryClub) {
            "BannerItem${banner.id}"
        } else {
            "Banner${banner::class.simpleName}${banner.id}"
        }
        val tagged = Modifier.testTag(tag)
        val sized = tagged
            .aspectRatio(if (banner is BannerViewState.Banner.ProductPage) 5.1f else 2.309859f, false)
            .fillMaxHeight(1f)
        val roundedCorners = composer.consume(LocalAppDimens).roundedCorners
        val clipped = sized.clip(RoundedCornerShape(roundedCorners.sixteenDp))
        // Page flag bits 0x10 or 0x30 skip the page check and 0x20 forces a rebuild. Any other
        // value asks composer.changed(page).
        val invalid = composer.changed(onBannerClick) or composer.changedInstance(banner) or
            ((((changed and 0x70) xor 0x30) > 32 && composer.changed(page)) || (changed and 0x30) == 32)
        var onClick = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered yet, as on first composition.
        if (invalid || onClick === Composer.Empty) {
            onClick = BannersKtExternalSyntheticLambda18(onBannerClick, banner, page)
            composer.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val clickable = clipped.clickableWithoutIndication(onClick as () -> Unit)
        DrawBanner(
            banner.imageUrl, banner.advtReference, banner.advtText, banner.useLottie, banner.mediaOverride,
            painter, clickable, layoutValue, overlayContent, onImageState, composer, 0
        )
    }
}
