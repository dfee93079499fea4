/*
 * Defines the catalog's navigation commands as a sealed set of Command values, each naming one
 * destination or dialog action together with the arguments it needs. Data classes carry payloads
 * and compare by value, while objects stand for argument-free actions such as going back or
 * closing a dialog. Because the interface is sealed, a when over it can cover every case without
 * an else branch, so adding a subtype makes each exhaustive when handle it.
 */
package com.torletor.platform.catalog

import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickArguments
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickArguments
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.navigation.Command

sealed interface CatalogNavigationCommand : Command {
    data class OpenScan(val source: ScanSource) : CatalogNavigationCommand

    object Back : CatalogNavigationCommand

    data class OpenGoodsCategories(
        val source: CatalogSource,
    ) : CatalogNavigationCommand

    /**
     * The source defaults to CATALOG_1, so a caller that omits it records that catalog source.
     */
    data class OpenGoodsSubCategories(
        val appBarText: String,
        val parentId: String,
        val categoryAnalytics: CategoryAnalytics,
        val source: CatalogSource = CatalogSource.CATALOG_1,
    ) : CatalogNavigationCommand

    /**
     * Only appBarText and source lack defaults. Nullable fields default to null, and the boolean
     * defaults show app-bar icons and the discount filter while leaving bigSkusAvailable off.
     */
    data class OpenGoodsListing(
        val appBarText: String,
        val pageId: String? = null,
        val parentId: String? = null,
        val brandId: Int? = null,
        val goodsIds: List<String>? = null,
        val mode: GoodsListingMode = GoodsListingMode.Listing,
        val categoryAnalytics: CategoryAnalytics? = null,
        val subcategoryAnalytics: CategoryAnalytics? = null,
        val listingName: GoodsListingName? = null,
        val needShowIconsInAppBar: Boolean = true,
        val recommendationListId: String? = null,
        val source: SearchSource,
        val isDiscountFilterShown: Boolean = true,
        val bigSkusAvailable: Boolean = false,
        val pageVisitSource: PageVisitSource? = null,
        val carouselName: String? = null,
        val carouselId: String? = null,
        val selectionId: String? = null,
        val marketingInstrumentPlace: MarketingInstrumentPlace? = null,
        val widgetId: String? = null,
        val widgetName: String? = null
    ) : CatalogNavigationCommand {
        /**
         * Shorthand for screens built from a title and a listing name. For example, a call with a
         * title, a listing name and a source yields mode Listing, pageId null and
         * needShowIconsInAppBar true, with every other field at its default.
         */
        constructor(title: String, goodsListingName: GoodsListingName, additionalSearchSource: SearchSource) :
            this(appBarText = title, listingName = goodsListingName, source = additionalSearchSource)
    }

    /**
     * mainId and isRelated must be given, while both analytics fields may be left null.
     */
    data class OpenSimilarGoods(
        val categoryAnalytics: CategoryAnalytics? = null,
        val subcategoryAnalytics: CategoryAnalytics? = null,
        val mainId: String,
        val isRelated: Boolean,
    ) : CatalogNavigationCommand

    data class OpenGoodsDetails(
        val arguments: GoodsDetailsArguments,
    ) : CatalogNavigationCommand

    /**
     * Only source must be given, isAiSearch defaults to false and the other fields default to
     * null.
     */
    data class OpenGoodsSearch(
        val categoryAnalytics: CategoryAnalytics? = null,
        val subcategoryAnalytics: CategoryAnalytics? = null,
        val listingAnalytics: CategoryAnalytics? = null,
        val source: SearchSource,
        val catalogLevel: CatalogLevel? = null,
        val searchText: String? = null,
        val recommendationListId: String? = null,
        val isAiSearch: Boolean = false,
    ) : CatalogNavigationCommand

    object OpenAuthEnterPhone : CatalogNavigationCommand

    data class OpenFilterParameters(
        val openingId: String,
    ) : CatalogNavigationCommand

    data class OpenGoodsFilters(
        val arguments: GoodsFiltersArguments,
    ) : CatalogNavigationCommand

    data class OpenGoodsSort(
        val arguments: GoodsSortArguments,
    ) : CatalogNavigationCommand

    /**
     * Unlike the other analytics fields, marketingInstrumentPlace has no default, so each caller
     * must pass it explicitly, even when the value is null.
     */
    data class OpenDeeplink(
        val uri: String,
        val source: SearchSource? = null,
        val pageVisitSource: PageVisitSource? = null,
        val marketingInstrumentPlace: MarketingInstrumentPlace?,
        val widgetAnalyticsData: WidgetAnalyticsData? = null
    ) : CatalogNavigationCommand

    data class OpenFilterOneClick(
        val arguments: FiltersOneClickArguments,
    ) : CatalogNavigationCommand

    /**
     * The three dismiss commands are separate singletons. Each compares equal only to itself, so a
     * when can branch on them without inspecting any arguments.
     */
    object DismissDialogFiltersOneClick : CatalogNavigationCommand

    object DismissDialog : CatalogNavigationCommand

    data class OpenRangeFilterOneClick(
        val arguments: RangeFilterOneClickArguments,
    ) : CatalogNavigationCommand

    object DismissDialogRangeFilterOneClick : CatalogNavigationCommand
}
