/*
 * Lists every input the subcategory screen's store accepts: loaded data, user actions, navigation
 * requests, analytics triggers and banner events. Callers pass these through
 * GoodsSubCategoriesModel.effect into the store. GoodsSubCategoriesReducer changes state for only
 * three of them and returns the state unchanged for the rest. Defaults on ToScan, ToSearch and the
 * banner classes set the analytics context to the second catalog level unless a caller overrides
 * them.
 */
package com.torletor.platform.catalog.subcategories.mvi

import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.banners.BannerViewState

sealed interface GoodsSubCategoriesEffect {

    /**
     * The model puts Init alone in the store's initial effect list, and the reducer returns the
     * state unchanged for it.
     */
    object Init : GoodsSubCategoriesEffect

    /**
     * The reducer replaces subCategories with this list. The state starts with subCategories as
     * null, so null means nothing has loaded yet, while an empty list means the load returned no
     * subcategories.
     */
    data class SubCategoriesLoaded(
        val subCategories: List<Category>,
    ) : GoodsSubCategoriesEffect

    data class OnLifecycleChanged(
        val lifecycleState: LifecycleState,
    ) : GoodsSubCategoriesEffect

    object Back : GoodsSubCategoriesEffect
    data class AdvertisingClick(
        val text: String,
        val reference: String,
    ) : GoodsSubCategoriesEffect

    /**
     * The reducer stores this hint as customSearchHint, which starts as null.
     */
    data class CustomSearchHintFetched(
        val hint: String,
    ) : GoodsSubCategoriesEffect

    data class CategoryItemClicked(
        val category: Category,
    ) : GoodsSubCategoriesEffect

    data class CategoryOfAllItemClicked(
        val title: String,
    ) : GoodsSubCategoriesEffect

    data class ToScan(
        val source: ScanSource = ScanSource.CATALOG_LEVEL_2,
    ) : GoodsSubCategoriesEffect

    /**
     * searchText and isAiSearch have no defaults and must be passed, while source and catalogLevel
     * can be left at their defaults.
     */
    data class ToSearch(
        val source: SearchSource = SearchSource.CATALOG,
        val catalogLevel: CatalogLevel = CatalogLevel.SECOND,
        val searchText: String?,
        val isAiSearch: Boolean,
    ) : GoodsSubCategoriesEffect

    data object SendViewCatalogAnalytics : GoodsSubCategoriesEffect

    /**
     * Of these banner events, the reducer changes state only for BannerScroll.
     */
    sealed interface Banner : GoodsSubCategoriesEffect {
        /**
         * Unlike VisibleBannerChanged, bannerTypeId has a default here, so callers may leave it
         * out.
         */
        data class Deeplink(
            val banner: BannerViewState.Banner.Catalog,
            val position: Int,
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.CATALOG_2,
            val bannerTypeId: Int = 2,
        ) : Banner

        /**
         * Each BannerScroll adds one to autoScrollCounter, so three scrolls starting from 0 leave
         * the counter at 3.
         */
        object BannerScroll : Banner
        object BannerScrolled : Banner
        data class VisibleBannerChanged(
            val bannerId: String,
            val bannerPlace: BannerPlace = BannerPlace.SUBCATEGORY,
            val bannerName: String,
            val bannerNumber: Int,
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.CATALOG_2,
            val bannerTypeId: Int
        ) : Banner
    }
}
