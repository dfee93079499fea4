/*
 * Declares the navigation calls that catalog screens make: moving to catalog screens given as
 * fragment instances, opening goods details from arguments, following a deeplink, going back,
 * starting phone entry for sign-in and dismissing a dialog by tag. Listing and category navigation
 * also carry a search or catalog source alongside the fragment.
 */
package com.torletor.platform.catalog.api

import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.categories.GoodsCategoriesFragment
import com.torletor.platform.catalog.filterparameters.FilterParametersFragment
import com.torletor.platform.catalog.filters.GoodsFiltersFragment
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickFragment
import com.torletor.platform.catalog.listing.GoodsListingFragment
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickFragment
import com.torletor.platform.catalog.scan.ScanFragment
import com.torletor.platform.catalog.search.GoodsSearchFragment
import com.torletor.platform.catalog.similar.GoodsSimilarFragment
import com.torletor.platform.catalog.sort.GoodsSortFragment
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesFragment
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.GoodsDetailsArguments

interface CatalogAndroidNavigation {
    /**
     * Unlike most of the fragment-based calls here, the listing also receives the search source
     * that led to it.
     */
    fun navigateToGoodsListing(fragment: GoodsListingFragment, searchSource: SearchSource)
    fun navigateToGoodsFilters(fragment: GoodsFiltersFragment)
    fun navigateToGoodsDetails(arguments: GoodsDetailsArguments)
    fun navigateToGoodsSearch(fragment: GoodsSearchFragment)
    fun navigateToGoodsSort(fragment: GoodsSortFragment)
    fun navigateToGoodsCategories(fragment: GoodsCategoriesFragment, catalogSource: CatalogSource)
    fun navigateToFilterParameters(fragment: FilterParametersFragment)
    fun navigateToFilterOneClick(fragment: FiltersOneClickFragment)
    fun navigateToRangeFilterOneClick(fragment: RangeFilterOneClickFragment)
    fun navigateToGoodsSubCategories(fragment: GoodsSubCategoriesFragment)
    fun navigateToScan(fragment: ScanFragment)
    fun navigateToSimilarGoods(fragment: GoodsSimilarFragment)
    /**
     * Only the deeplink string is required; the search source, page visit source, marketing
     * instrument place and widget analytics data are nullable, so a caller may pass null for any
     * of them.
     */
    fun navigateToDeeplink(
        deeplink: String,
        fromSearch: SearchSource?,
        source: PageVisitSource?,
        marketingInstrumentPlace: MarketingInstrumentPlace?,
        widgetAnalyticsData: WidgetAnalyticsData?
    )
    fun back()
    fun openAuthEnterPhone()
    /**
     * Dialogs are addressed by a string tag rather than by instance.
     */
    fun dismissDialog(dialogTag: String)
}
