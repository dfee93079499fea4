/*
 * Reports banners as they become visible: each call with isVisible true sends one
 * VisibleBannerChanged effect built from the banner's id, name and type id. Calls with isVisible
 * false send nothing.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.uikit.components.banners.BannerViewState

internal class GoodsSubCategoriesBannerVisibleHandler(
    private val onEffect: (GoodsSubCategoriesEffect.Banner.VisibleBannerChanged) -> Unit,
) : (BannerViewState.Banner, Int, Boolean) -> Unit {

    override fun invoke(
        banner: BannerViewState.Banner,
        index: Int,
        isVisible: Boolean
    ) {
        if (isVisible) {
            // bannerNumber is the index argument as passed in by the caller; it is not looked up
            // in any list.
            GoodsSubCategoriesEffect.Banner.VisibleBannerChanged(
                bannerId = banner.id,
                bannerName = banner.name,
                bannerNumber = index,
                bannerTypeId = banner.typeId
            ).run { onEffect(this) }
        }
    }
}
