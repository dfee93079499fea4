/*
 * Bundles the navigation and analytics options a feature handler receives with a deep link;
 * DeeplinkHandler fills every field from the normalized navigation context. Nullable fields may be
 * absent. clearBackStack, useExtWebBrowser, listingName, searchSource and productPageSource are
 * non-null and always carry a value.
 */
package ru.talrolor.navigation.deeplinks

import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

import ru.talrolor.navigation.core.state.TabId

data class DeeplinkHandlerParams(
    val pageVisitSource: PageVisitSource?,
    val tabId: TabId?,
    val clearBackStack: Boolean,
    val listingName: GoodsListingName,
    val searchSource: SearchSource,
    val actionPlace: GoodsActionPlace?,
    val productPageSource: ProductPageSource,
    val useExtWebBrowser: Boolean,
    val marketingInstrumentPlace: MarketingInstrumentPlace?,
    val widgetAnalyticsData: WidgetAnalyticsData?,
)
