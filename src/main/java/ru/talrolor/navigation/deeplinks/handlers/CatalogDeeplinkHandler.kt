/*
 * Turns catalog-related deep links into tab commands for category listings, product details, trend
 * listings, search and the barcode scanner. handle picks a branch by link type and reads an id or
 * query text from the URI's last path segment. It then passes the target tab, the clearBackStack
 * flag and a lambda building the navigation command to DeeplinkRoutingSupport.tabCommand. When a
 * category or product link lacks a usable id, it falls back to switching to the catalog tab. Types
 * without a branch yield null.
 */
package ru.talrolor.navigation.deeplinks.handlers

import android.text.TextUtils

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.tab.TabCommand

import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.deeplinks.DeepLink
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkFeatureHandler
import ru.talrolor.navigation.deeplinks.DeeplinkHandlerParams
import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport

class CatalogDeeplinkHandler(
    private val support: DeeplinkRoutingSupport,
) : DeeplinkFeatureHandler {
    /**
     * Lists exactly the seven types that handle has a branch for. Keep this set in step with the
     * when below, since a type added here without a branch returns null.
     */
    override val supportedTypes: Set<DeepLink.Type> =
        setOf(
            DeepLink.Type.CATALOG,
            DeepLink.Type.CAT,
            DeepLink.Type.PRODUCT,
            DeepLink.Type.ITEM,
            DeepLink.Type.SEARCH,
            DeepLink.Type.TREND,
            DeepLink.Type.BARCODE,
        )

    /**
     * Reads the URI and tab settings once. Each branch then uses params.tabId when it is set, or a
     * default: CATALOG for category and trend links, HOME for product and search links. Barcode
     * links always go to CATALOG.
     */
    override suspend fun handle(
        type: DeepLink.Type,
        data: DeeplinkData,
        params: DeeplinkHandlerParams,
    ): TabCommand? {
        val uri = data.uri
        val tabId = params.tabId
        val clearBackStack = params.clearBackStack
        return when (type) {
            DeepLink.Type.CAT, DeepLink.Type.CATALOG -> {
                val listingName = params.listingName
                val searchSource = params.searchSource
                val pageVisitSource = params.pageVisitSource
                val marketingInstrumentPlace = params.marketingInstrumentPlace
                val widgetAnalyticsData = params.widgetAnalyticsData
                // The category id is the part after the last "-" of the last path segment.
                val categoryId = uri.pathSegments?.lastOrNull()?.split("-")?.lastOrNull()
                // Example: "/catalog/milk-123" gives "123", which is all digits, so a listing with
                // parentId "123" opens. "/catalog/milk" gives "milk", and a URI with no segments
                // gives null, and both fall back to the catalog tab.
                if (categoryId == null || !TextUtils.isDigitsOnly(categoryId)) {
                    TabCommand.SwitchToCatalogTab(clearBackStack, "DEEPLINK")
                } else {
                    DeeplinkRoutingSupport.tabCommand(
                        tabId ?: TabId.CATALOG,
                        clearBackStack,
                        {
                            // Widget id and name stay null when the link carries no widget
                            // analytics data.
                            listOf(
                                CatalogNavigationCommand.OpenGoodsListing(
                                    appBarText = "",
                                    parentId = categoryId,
                                    listingName = listingName,
                                    source = searchSource,
                                    pageVisitSource = pageVisitSource,
                                    marketingInstrumentPlace = marketingInstrumentPlace,
                                    widgetId = widgetAnalyticsData?.widgetId,
                                    widgetName = widgetAnalyticsData?.widgetName,
                                ),
                            )
                        },
                    )
                }
            }
            // Ignores the URI and params.tabId and opens the scanner with the main-page scan
            // source.
            DeepLink.Type.BARCODE ->
                DeeplinkRoutingSupport.tabCommand(
                    TabId.CATALOG,
                    clearBackStack,
                    { listOf(CatalogNavigationCommand.OpenScan(source = ScanSource.MAIN_PAGE)) },
                )
            DeepLink.Type.ITEM, DeepLink.Type.PRODUCT -> {
                // Without a path segment this opens only the catalog tab. The product id is the text
                // after the last "-" of the last segment, e.g. "milk-123" gives "123"; with no "-"
                // the whole segment is used.
                val categoryId = uri.pathSegments?.lastOrNull()
                    ?: return TabCommand.SwitchToCatalogTab(clearBackStack, "DEEPLINK")
                // No digit check is made here, so any last piece, such as "abc" from "milk-abc",
                // becomes the product id.
                val secondParameter = categoryId.split("-").last()
                // The details command also carries the product page and page visit sources from
                // params.
                DeeplinkRoutingSupport.tabCommand(
                    tabId ?: TabId.HOME,
                    clearBackStack,
                    {
                        listOf(
                            GoodsNavigationCommand.OpenGoodsDetails(
                                arguments =
                                    GoodsDetailsArguments(
                                        secondParameter,
                                        productPageSource = params.productPageSource,
                                        pageVisitSource = params.pageVisitSource,
                                    ),
                            ),
                        )
                    },
                )
            }
            // Trend links take nothing from the URI. They open a listing without a parentId,
            // carrying only the source and analytics fields from params.
            DeepLink.Type.TREND ->
                DeeplinkRoutingSupport.tabCommand(
                    tabId ?: TabId.CATALOG,
                    clearBackStack,
                    {
                        listOf(
                            CatalogNavigationCommand.OpenGoodsListing(
                                appBarText = "",
                                pageVisitSource = params.pageVisitSource,
                                source = params.searchSource,
                                marketingInstrumentPlace = params.marketingInstrumentPlace,
                                widgetId = params.widgetAnalyticsData?.widgetId,
                                widgetName = params.widgetAnalyticsData?.widgetName,
                            ),
                        )
                    },
                )
            DeepLink.Type.SEARCH -> {
                // The last path segment becomes the search text unchanged. With no segments the
                // query is null.
                val query = uri.pathSegments.lastOrNull()
                DeeplinkRoutingSupport.tabCommand(
                    tabId ?: TabId.HOME,
                    clearBackStack,
                    {
                        listOf(
                            CatalogNavigationCommand.OpenGoodsSearch(
                                searchText = query,
                                source = params.searchSource,
                            ),
                        )
                    },
                )
            }
            else -> null
        }
    }
}
