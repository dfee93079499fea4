/*
 * Handles catalog navigation by passing fragment screens, dialogs, tab roots and deep links to a
 * Navigator, and goods details and phone entry commands to a Router taken from routerProvider.
 * Before some transitions it writes to GoodsCategoriesDataSource which source led to the
 * categories, subcategories or listing screen, and these writes always happen before the
 * navigation call. Each fragment is passed with a fixed string tag equal to its class name, so
 * code that looks up or dismisses a screen by tag must use the same string.
 */
package ru.talrolor.ui.catalog.integration

import android.net.Uri
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.api.CatalogAndroidNavigation
import com.torletor.platform.catalog.categories.GoodsCategoriesFragment
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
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
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.navigation.Router
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext

class CatalogAndroidNavigationImpl(
    private val navigator: Navigator,
    private val routerProvider: () -> Router,
    private val goodsCategoriesDataSource: GoodsCategoriesDataSource,
) : CatalogAndroidNavigation {

    override fun back() {
        navigator.back()
    }

    override fun dismissDialog(tag: String) {
        navigator.dismissDialog(tag)
    }

    override fun navigateToDeeplink(
        deeplink: String,
        source: SearchSource?,
        pageSource: PageVisitSource?,
        instrument: MarketingInstrumentPlace?,
        widgetData: WidgetAnalyticsData?,
    ) {
        // The deep link string is parsed into a Uri, and no push data is attached.
        val deeplinkData = DeeplinkData(
            uri = Uri.parse(deeplink),
            pushData = null,
        )
        // The context always uses the catalog tab and the PROMOACTION listing name. A null search
        // source falls back to DEEP_LINK, while the page source, instrument and widget data are
        // passed through as given, nulls included.
        val context = DeeplinkNavigationContext(
            deeplinkData = deeplinkData,
            pageVisitSource = pageSource,
            tabId = TabId.CATALOG,
            searchSource = source ?: SearchSource.DEEP_LINK,
            listingName = GoodsListingName.PROMOACTION,
            marketingInstrumentPlace = instrument,
            widgetAnalyticsData = widgetData,
        )
        navigator.navigateByDeeplink(context)
    }

    override fun navigateToFilterOneClick(fragment: FiltersOneClickFragment) {
        // Shown as a dialog with the boolean flag set to true, the same way as the sort and range
        // filter one-click screens.
        navigator.showDialog(fragment, "FiltersOneClickFragment", true)
    }

    override fun navigateToFilterParameters(fragment: FilterParametersFragment) {
        // Opened as a full-screen destination instead of a dialog or a regular push onto the
        // stack.
        navigator.navigateToFullScreen(fragment, "FilterParametersFragment")
    }

    override fun navigateToGoodsCategories(
        fragment: GoodsCategoriesFragment,
        source: CatalogSource,
    ) {
        // Both category and subcategory sources get the same value before navigating, so either
        // screen reads the source of this entry point.
        goodsCategoriesDataSource.categoriesScreenSource = source
        goodsCategoriesDataSource.subCategoriesScreenSource = source
        // The tab bar is shown first, then the catalog tab root is replaced with clearStack set.
        navigator.showTabBar()
        navigator.navigateToTabRoot(
            tabId = TabId.CATALOG,
            fragment = fragment,
            tag = "GoodsCategoriesFragment",
            clearStack = true,
        )
    }

    override fun navigateToGoodsDetails(arguments: GoodsDetailsArguments) {
        // The router is fetched at call time and given an OpenGoodsDetails command that wraps the
        // arguments unchanged.
        routerProvider.invoke()
            .navigate(GoodsNavigationCommand.OpenGoodsDetails(arguments))
    }

    override fun navigateToGoodsFilters(fragment: GoodsFiltersFragment) {
        navigator.navigateToFullScreen(fragment, "GoodsFiltersFragment")
    }

    override fun navigateToGoodsListing(fragment: GoodsListingFragment, source: SearchSource) {
        // The listing source is stored on the shared data source before the transition.
        goodsCategoriesDataSource.listingScreenSource = source
        navigator.navigateTo(fragment, "GoodsListingFragment")
    }

    override fun navigateToGoodsSearch(fragment: GoodsSearchFragment) {
        navigator.navigateTo(fragment, "GoodsSearchFragment")
    }

    override fun navigateToGoodsSort(fragment: GoodsSortFragment) {
        navigator.showDialog(fragment, "GoodsSortFragment", true)
    }

    override fun navigateToGoodsSubCategories(fragment: GoodsSubCategoriesFragment) {
        // The subcategory source is always reset to CATALOG_1 here, which overwrites any value set
        // earlier by navigateToGoodsCategories.
        goodsCategoriesDataSource.subCategoriesScreenSource = CatalogSource.CATALOG_1
        navigator.navigateTo(fragment, "GoodsSubCategoriesFragment")
    }

    override fun navigateToRangeFilterOneClick(fragment: RangeFilterOneClickFragment) {
        navigator.showDialog(fragment, "RangeFilterOneClickFragment", true)
    }

    override fun navigateToScan(fragment: ScanFragment) {
        navigator.navigateToFullScreen(fragment, "ScanFragment")
    }

    override fun navigateToSimilarGoods(fragment: GoodsSimilarFragment) {
        navigator.navigateTo(fragment, "GoodsSimilarFragment")
    }

    override fun openAuthEnterPhone() {
        // The phone entry screen is opened through the router with EnterPhoneSource.CATALOG as a
        // fixed source.
        routerProvider.invoke()
            .navigate(AuthCommand.OpenEnterPhone(source = EnterPhoneSource.CATALOG))
    }
}
