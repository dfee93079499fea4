/*
 * Sends a Deeplink effect when a catalog banner with a non-empty deeplink is opened. The effect's
 * position is found by searching the current view state's banner list, not taken from the index
 * argument.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.uikit.components.banners.BannerViewState

internal class GoodsSubCategoriesDeeplinkHandler(
    private val onEffect: (GoodsSubCategoriesEffect.Banner.Deeplink) -> Unit,
    private val viewState: GoodsSubCategoriesViewState
) : (BannerViewState.Banner.Catalog, Int) -> Unit {

    override fun invoke(banner: BannerViewState.Banner.Catalog, index: Int) {
        // A null or empty deeplink sends no effect.
        if (banner.deeplink?.isNotEmpty() == true) {
            GoodsSubCategoriesEffect.Banner.Deeplink(
                banner = banner,
                position = viewState.bannerViewState.banners.indexOf(banner)
            ).run { onEffect(this) }
        }
    }
}
