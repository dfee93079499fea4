/*
 * Handles a tap on a link: it first reports an analytics press, then picks exactly one navigation
 * effect by substring tests on the deeplink, checked in a fixed order.
 */
package com.torletor.platform.cms.constructor.widgets.links

import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

internal fun onLinkClick(
    linkItem: LinkItemViewState,
    position: Int,
    pageVisitSource: PageVisitSource,
    goodsActionPlace: GoodsActionPlace,
    marketingInstrumentPlace: MarketingInstrumentPlace,
    effect: (CmsLinksWidgetEffect) -> Unit,
) {
    // Analytics is sent before navigation on every click, whichever branch follows.
    effect(
        CmsLinksWidgetEffect.Analytics.CategoryCarouselPressed(
            cmsId = linkItem.id,
            categoryId = linkItem.deeplink,
            categoryName = linkItem.name,
            categoryPosition = position,
        )
    )

    // Order matters: a deeplink containing "action/detail" also contains "action", so the detail
    // check must come first.
    if (linkItem.deeplink.contains("action/detail")) {
        val deeplink = Uri.parse(linkItem.deeplink)
        // The action id is the last path segment read as an integer, so ".../action/detail/42"
        // gives 42, while a missing or non-numeric segment gives 0.
        effect(
            CmsLinksWidgetEffect.Navigation.ToActionDetail(
                actionId = deeplink.pathSegments
                    .getOrNull(deeplink.pathSegments.size - 1)
                    ?.toIntOrNull() ?: 0,
                pageVisitSource = pageVisitSource,
                place = goodsActionPlace,
                widgetId = linkItem.id,
                widgetName = linkItem.name,
            )
        )
    } else if (linkItem.deeplink.contains("action")) {
        // Any other deeplink containing "action" opens the actions list, with no id.
        effect(
            CmsLinksWidgetEffect.Navigation.ToActionsList(
                source = pageVisitSource,
                place = goodsActionPlace,
            )
        )
    } else if (linkItem.deeplink.contains("last")) {
        // This is a substring test, so "last" anywhere in the deeplink matches.
        effect(CmsLinksWidgetEffect.Navigation.ToLast)
    } else {
        // All remaining deeplinks are passed on whole, with the link's id and name as widget
        // analytics data.
        effect(
            CmsLinksWidgetEffect.Navigation.HandleDeepLink(
                deepLink = linkItem.deeplink,
                pageVisitSource = pageVisitSource,
                marketingInstrumentPlace = marketingInstrumentPlace,
                widgetAnalyticsData = WidgetAnalyticsData(
                    widgetId = linkItem.id,
                    widgetName = linkItem.name,
                ),
            )
        )
    }
}
