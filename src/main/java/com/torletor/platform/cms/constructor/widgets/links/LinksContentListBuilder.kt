/*
 * Adds one lazy-list entry per link item, each drawn by DrawLink with the shared marketing id and
 * shape and a click that passes that item to onItemClick.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

import kotlinx.collections.immutable.ImmutableList

private fun LazyListScope.LinksContentListBuilder(
    items: ImmutableList<LinkItemViewState>,
    marketingId: String,
    shape: RoundedCornerShape,
    pageVisitSource: PageVisitSource,
    placeGoods: GoodsActionPlace,
    placeInstruments: MarketingInstrumentPlace,
    onItemClick: (LinkItemViewState) -> Unit
) {
    // Keys must be unique in the list; with the index included, items sharing an id still differ,
    // e.g. 0_x and 1_x, but inserting an item shifts every later key so those entries count as
    // new.
    itemsIndexed(
        items = items,
        // Key combines the position with the item id
        key = { index, item -> "${index}_${item.id}" }
    ) { _, item ->
        DrawLink(marketingId, item, Modifier, shape) { onItemClick(item) }
    }
}
