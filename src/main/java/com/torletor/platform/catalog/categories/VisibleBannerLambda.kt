/*
 * Reports banner visibility. When the Boolean is true, it sends a VisibleBannerChanged effect with
 * the banner's id, name, type, position and line; when it is false, nothing is sent.
 */
package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.uikit.components.banners.BannerViewState

class VisibleBannerLambda(val onEffect: (GoodsCategoriesEffect) -> Unit) : Function3<BannerViewState.Banner, Int, Boolean, Unit> {
    override fun invoke(p1: BannerViewState.Banner, p2: Int, p3: Boolean) {
        if (p3) {
            // The cast to Catalog throws ClassCastException for any other banner kind, so only
            // catalog banners may be passed with true.
            onEffect(GoodsCategoriesEffect.Banner.VisibleBannerChanged(bannerId = p1.id, bannerName = p1.name, bannerNumber = p2, typeId = p1.typeId, bannerLine = (p1 as BannerViewState.Banner.Catalog).line))
        }
    }
}
