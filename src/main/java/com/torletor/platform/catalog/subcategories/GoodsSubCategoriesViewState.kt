/*
 * Immutable snapshot that the mapper builds for the UI to render. customSearchHint and
 * subCategories may be null. Banner content and the auto-scroll settings are kept as separate
 * values, and the two flags reflect toggle values at mapping time.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.banners.BannerViewState
import kotlinx.collections.immutable.ImmutableList

internal data class GoodsSubCategoriesViewState(
    val appBarText: String,
    val customSearchHint: String?,
    val bannerScrollViewState: BannerScrollViewState,
    val bannerViewState: BannerViewState,
    val isCatalogAiSearchEnabled: Boolean,
    val isCatalogNewWidgetsCmsEnabled: Boolean,
    val categoryAnalytics: CategoryAnalytics,
    val subCategories: ImmutableList<Category>?,
)
