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
    if (deeplink.contains("action/detail")) {
        val rawActionId = deeplink
            .trimEnd('/')
            .substringAfterLast('/')
            .substringBefore('?')
        val actionId = rawActionId.toIntOrNull() ?: 0
        val actionDetail = ActionDetailsArguments(
            actionId,
            source,
            places.goodsActionPlace,
            analyticsName,
            analyticsId,
        )
        val actionDetailBannerAnalytics = ActionDetailArguments(
            places.bannerPlace,
            source,
            analytics?.bannerNumber,
            "",
            rawActionId,
            analytics?.bannerId,
            analytics?.bannerName,
        )
        return GoodsActionCommand.OpenActionDetail(
            actionDetail = actionDetail,
            actionDetailBannerAnalytics = actionDetailBannerAnalytics,
        )
    }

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
        return if (promoActionId != null) {
            CatalogNavigationCommand.OpenGoodsListing(
                query = "",
                filter = null,
                promoId = promoActionId,
                min = null,
                max = null,
                offers = null,
                searchRequestId = null,
                screenName = null,
                shopName = GoodsListingName.PROMOACTION,
                refresh = false,
                onProductSearchResult = null,
                searchSource = SearchSource.DEEP_LINK,
                visitSource = source,
                marketingInstruments = places.marketingInstrumentPlace,
                bannerId = analyticsId,
                bannerName = analyticsName,
            )
        } else {
            MainCommand.OpenDeeplink(
                deeplink = deeplink,
                source = source,
                pageSource = pageSource,
                marketingInstruments = places.marketingInstrumentPlace,
                widgetAnalytics = WidgetAnalyticsData(
                    bannerName = analyticsName,
                    bannerId = analyticsId,
                ),
                forceOpen = forceOpen,
            )
        }
    }

    return if (deeplink.contains("action") && repository.expNewActionPages()) {
        GoodsActionCommand.OpenGoodsActionList(
            actionListArguments = GoodsActionListArguments(
                visitSource = source,
                actionListPlace = places.goodsActionPlace,
            ),
        )
    } else {
        MainCommand.OpenDeeplink(
            deeplink = deeplink,
            source = source,
            pageSource = pageSource,
            marketingInstruments = places.marketingInstrumentPlace,
            widgetAnalytics = WidgetAnalyticsData(
                bannerName = analyticsName,
                bannerId = analyticsId,
            ),
            forceOpen = forceOpen,
        )
    }
}
