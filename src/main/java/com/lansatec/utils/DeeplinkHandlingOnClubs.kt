/*
 * Routes a deeplink string to one of three navigation commands by checking substrings in a fixed
 * order. A link containing "action/detail" opens an action detail screen, with current and legacy
 * arguments both built from the last path segment. A link containing "cat/" whose last segment
 * ends in a numeric dash-separated id opens a goods listing. Every other link goes to the clubs
 * deeplink command. Widget id, widget name, page source and the places bundle are passed through
 * to whichever command is chosen.
 */
package com.lansatec.utils

import android.net.Uri
import android.text.TextUtils
import com.lansatec.clubs.ClubsCommand
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.navigation.Router

fun deeplinkHandlingOnClubs(
    router: Router,
    deeplink: String,
    widgetId: String?,
    widgetName: String?,
    where: PageVisitSource,
    deeplinkHandlingPlaces: DeeplinkHandlingPlaces
) {
    val marketingInstrumentPlace = deeplinkHandlingPlaces.marketingInstrumentPlace
    // The action check runs first, so a link containing both substrings is treated as an action.
    if (deeplink.contains("action/detail")) {
        val uri: Uri = Uri.parse(deeplink)
        // Takes the last path segment as the id; for example, ".../action/detail/123" gives "123".
        val id = uri.pathSegments[uri.pathSegments.size - 1]
        // A non-numeric id becomes actionId 0 here, while the legacy arguments below keep the raw
        // string.
        val arguments = ActionDetailsArguments(
            actionId = id.toIntOrNull() ?: 0,
            pageVisitSource = where,
            place = deeplinkHandlingPlaces.goodsActionPlace,
            widgetId = widgetId,
            widgetName = widgetName
        )
        val legacyArguments = ActionDetailArguments(
            "",
            actionId = id,
            bannerPlace = deeplinkHandlingPlaces.bannerPlace,
            pageVisitSource = where
        )
        router.navigate(GoodsActionCommand.OpenActionDetail(arguments, legacyArguments))
    } else if (deeplink.contains("cat/")) {
        val uri: Uri = Uri.parse(deeplink)
        // For a last segment such as "shoes-1234" the id is "1234"; a segment without a dash is
        // used whole.
        val categoryId = uri.pathSegments?.lastOrNull()?.split("-")?.lastOrNull()
        // A null or non-digit id falls back to the clubs deeplink command instead of a listing.
        if (categoryId != null && TextUtils.isDigitsOnly(categoryId)) {
            router.navigate(
                CatalogNavigationCommand.OpenGoodsListing(
                    appBarText = "",
                    parentId = categoryId,
                    listingName = GoodsListingName.PROMOACTION,
                    source = SearchSource.DEEP_LINK,
                    pageVisitSource = where,
                    marketingInstrumentPlace = marketingInstrumentPlace,
                    widgetId = widgetId,
                    widgetName = widgetName
                )
            )
        } else {
            router.navigate(
                ClubsCommand.OpenDeepLink(
                    deeplink,
                    pageVisitSource = where,
                    marketingInstrumentPlace = marketingInstrumentPlace,
                    widgetAnalyticsData = WidgetAnalyticsData(
                        widgetId = widgetId,
                        widgetName = widgetName
                    )
                )
            )
        }
    } else {
        router.navigate(
            ClubsCommand.OpenDeepLink(
                deeplink,
                pageVisitSource = where,
                marketingInstrumentPlace = marketingInstrumentPlace,
                widgetAnalyticsData = WidgetAnalyticsData(
                    widgetId = widgetId,
                    widgetName = widgetName
                )
            )
        )
    }
}
