/*
 * Forwards a modifier, the link items, the page visit source, goods place and marketing instrument
 * place, the autoScroll flag, an effect callback and the widget id to LinksContent.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

import kotlinx.collections.immutable.ImmutableList

@Composable
private fun LinksContentLambda(
    modifier: Modifier,
    items: ImmutableList<LinkItemViewState>,
    pageVisitSource: PageVisitSource,
    placeGoods: GoodsActionPlace,
    placeInstruments: MarketingInstrumentPlace,
    autoScroll: Boolean,
    onItemClick: (CmsLinksWidgetEffect) -> Unit,
    widgetId: String
) {
    // Arguments go through by position, so any reordering of LinksContent's parameters needs this
    // call updated to match.
    LinksContent(
        modifier,
        items,
        pageVisitSource,
        placeGoods,
        placeInstruments,
        autoScroll,
        onItemClick,
        widgetId
    )
}
