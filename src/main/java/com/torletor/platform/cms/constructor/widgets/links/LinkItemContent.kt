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

@Suppress("LongMethod")
private class LinkItemContent(
    private val items: List<LinkItemViewState>,
    private val widgetKey: String,
    private val backgroundShape: RoundedCornerShape,
    private val pageVisitSource: PageVisitSource,
    private val goodsActionPlace: GoodsActionPlace,
    private val marketingInstrumentPlace: MarketingInstrumentPlace,
    private val effect: (CmsLinksWidgetEffect) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val linkItem = items[index]

        // A click always reports the press first, with a 1-based position, then sends exactly one
        // navigation effect.
        DrawLink(
            widgetId = widgetKey,
            data = linkItem,
            modifier = Modifier.testTag("LinkItem$index"),
            shape = backgroundShape,
            onClick = {
                effect(
                    CmsLinksWidgetEffect.Analytics.CategoryCarouselPressed(
                        id = linkItem.id,
                        url = linkItem.deeplink,
                        name = linkItem.name,
                        position = index + 1,
                    )
                )

                if (linkItem.deeplink.contains("action/detail")) {
                    // The action id is the last path segment read as an Int, so a path ending in
                    // /action/detail/42 gives 42; a missing or non-numeric segment gives 0.
                    val deeplink = Uri.parse(linkItem.deeplink)
                    effect(
                        CmsLinksWidgetEffect.Navigation.ToActionDetail(
                            actionId = deeplink.pathSegments
                                .getOrNull(deeplink.pathSegments.size - 1)
                                ?.toIntOrNull() ?: 0,
                            pageVisitSource = pageVisitSource,
                            place = goodsActionPlace,
                            navActionBannerPromoId = linkItem.id,
                            navActionBannerPromoName = linkItem.name,
                        )
                    )
                } else {
                    // Order matters: any deeplink containing "action/detail" also contains
                    // "action", so the detail check has to run first.
                    if (linkItem.deeplink.contains("action")) {
                        effect(
                            CmsLinksWidgetEffect.Navigation.ToActionsList(
                                pageVisitSource = pageVisitSource,
                                place = goodsActionPlace,
                            )
                        )
                    } else {
                        // These are plain substring checks: a deeplink with "action" anywhere
                        // never reaches this test, even if it also contains "last".
                        if (linkItem.deeplink.contains("last")) {
                            effect(
                                CmsLinksWidgetEffect.Navigation.ToLast
                            )
                        } else {
                            // Every other deeplink goes to generic handling, with the link id sent
                            // as the banner order.
                            effect(
                                CmsLinksWidgetEffect.Navigation.HandleDeepLink(
                                    deeplink = linkItem.deeplink,
                                    pageVisitSource = pageVisitSource,
                                    place = marketingInstrumentPlace,
                                    widgetAnalyticsData = WidgetAnalyticsData(
                                        bannerOrder = linkItem.id,
                                        bannerPromoName = linkItem.name
                                    ),
                                )
                            )
                        }
                    }
                }
            },
        )
    }
}
