package ru.talrolor.navigation.deeplinks

import android.net.Uri
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

import ru.talrolor.navigation.core.state.TabId

data class DeeplinkNavigationContext(
    val deeplinkData: DeeplinkData,
    val pageVisitSource: PageVisitSource? = null,
    val tabId: TabId? = null,
    val clearBackStack: Boolean = false,
    val listingName: GoodsListingName = GoodsListingName.DEEPLINK,
    val searchSource: SearchSource = SearchSource.DEEP_LINK,
    val actionPlace: GoodsActionPlace? = null,
    val productPageSource: ProductPageSource = ProductPageSource.DEEPLINK,
    val useExtWebBrowser: Boolean = false,
    val marketingInstrumentPlace: MarketingInstrumentPlace? = null,
    val widgetAnalyticsData: WidgetAnalyticsData? = null,
) {
    fun normalized(): DeeplinkNavigationContext {
        val uri = deeplinkData.uri
        val normalizedUri = when {
            uri.scheme.equals(SCHEME_2, ignoreCase = true) -> uri.buildUpon().scheme(SCHEME).build()
            (uri.scheme.equals("http", ignoreCase = true) || uri.scheme.equals("https", ignoreCase = true)) &&
                uri.host in IF_DEEPLINK_FROM_OMLOY && !uri.path.isNullOrBlank() ->
                Uri.parse("$SCHEME://" + uri.encodedPath.orEmpty().trimStart('/') +
                    (uri.encodedQuery?.let { "?$it" } ?: ""))
            else -> uri
        }
        return if (normalizedUri == uri) this else copy(deeplinkData = deeplinkData.copy(uri = normalizedUri))
    }
}
