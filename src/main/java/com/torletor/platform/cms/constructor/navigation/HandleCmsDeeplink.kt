/*
 * Turns a CMS deeplink string into a navigation Command. Checks run in a fixed order: an action
 * detail link, then a URI path whose last segment is all digits, then a link mentioning action
 * when the toggle allows it, with a generic deeplink command as the fallback. The caller's
 * analytics id and name and the places from CmsDeeplinkPlaces are passed into whichever command is
 * built.
 */
package com.torletor.platform.cms.constructor.navigation

import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.goods_action.model.GoodsActionListArguments
import com.torletor.platform.main.MainCommand
import com.torletor.platform.navigation.Command
import com.torletor.platform.toggle.TogglesRepository
import java.net.URI

/**
 * analyticsId and analyticsName become the widget id and name in every command built here, and
 * pageSource is used only by the OpenDeeplink results.
 */
fun handleCmsDeeplink(
    repository: TogglesRepository,
    deeplink: String,
    analyticsName: String,
    analyticsId: String,
    source: PageVisitSource,
    places: CmsDeeplinkPlaces,
    analytics: CmsDeeplinkBannerAnalytics? = null,
    pageSource: ProductPageSource = ProductPageSource.DEEPLINK,
    forceOpen: Boolean = true,
): Command {
    // This check comes first because an action detail link also contains "action" and would
    // otherwise match the action-list branch below.
    if (deeplink.contains("action/detail")) {
        // For example, "…/action/detail/42/" drops its trailing slash to give
        // "…/action/detail/42", and the last segment is "42"; "…/action/detail/42?x=1" yields
        // "42?x=1", then "42".
        val rawActionId = deeplink
            .trimEnd('/')
            .substringAfterLast('/')
            .substringBefore('?')
        // A non-numeric segment such as "abc" gives 0 here, while the legacy arguments still get
        // the raw "abc".
        val actionId = rawActionId.toIntOrNull() ?: 0
        val actionDetail = ActionDetailsArguments(
            actionId = actionId,
            pageVisitSource = source,
            place = places.goodsActionPlace,
            widgetId = analyticsId,
            widgetName = analyticsName,
        )
        // The legacy arguments keep the id as the raw string and carry the banner fields, which
        // are all null when no banner analytics is passed.
        val actionDetailBannerAnalytics = ActionDetailArguments(
            title = "",
            actionId = rawActionId,
            bannerId = analytics?.bannerId,
            bannerName = analytics?.bannerName,
            bannerNumber = analytics?.bannerNumber,
            bannerPlace = places.bannerPlace,
            pageVisitSource = source,
        )
        // Both argument sets go into one command, so the new and legacy consumers each get their
        // own form of the same action.
        return GoodsActionCommand.OpenActionDetail(
            newArgs = actionDetail,
            legacyArgs = actionDetailBannerAnalytics,
        )
    }

    // A link that does not parse as a URI makes runCatching return null, so it falls back to the
    // generic deeplink command rather than throwing.
    if (deeplink.contains("")) {
        // Last path segment, used as a promo action id only when it is a non-empty run of digits.
        val promoActionId = runCatching { URI(deeplink).path }
            .getOrNull()
            ?.trim('/')
            ?.split(*charArrayOf())
            ?.lastOrNull()
            ?.split(*charArrayOf())
            ?.lastOrNull()
            ?.takeIf { it.isNotEmpty() && it.all { char -> char.isDigit() } }
        // A digit-only id opens the promo-action goods listing with an empty app bar title.
        return if (promoActionId != null) {
            CatalogNavigationCommand.OpenGoodsListing(
                appBarText = "",
                pageId = promoActionId,
                listingName = GoodsListingName.PROMOACTION,
                source = SearchSource.DEEP_LINK,
                pageVisitSource = source,
                marketingInstrumentPlace = places.marketingInstrumentPlace,
                widgetId = analyticsId,
                widgetName = analyticsName,
            )
        } else {
            // Without a usable id, the raw deeplink string is passed on unchanged.
            MainCommand.OpenDeeplink(
                uri = deeplink,
                pageVisitSource = source,
                productPageSource = pageSource,
                marketingInstrumentPlace = places.marketingInstrumentPlace,
                widgetAnalyticsData = WidgetAnalyticsData(
                    widgetId = analyticsId,
                    widgetName = analyticsName,
                ),
            )
        }
    }

    // Both conditions must hold: the link mentions "action" and the new action pages toggle is on
    // in the repository.
    return if (deeplink.contains("action") && repository.expNewActionPages()) {
        GoodsActionCommand.OpenGoodsActionList(
            arguments = GoodsActionListArguments(
                source = source,
                place = places.goodsActionPlace,
            ),
        )
    } else {
        // This repeats the generic fallback used for a link without a digit-only id.
        MainCommand.OpenDeeplink(
            uri = deeplink,
            pageVisitSource = source,
            productPageSource = pageSource,
            marketingInstrumentPlace = places.marketingInstrumentPlace,
            widgetAnalyticsData = WidgetAnalyticsData(
                widgetId = analyticsId,
                widgetName = analyticsName,
            ),
        )
    }
}
