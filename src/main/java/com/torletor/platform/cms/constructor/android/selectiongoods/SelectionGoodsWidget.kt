/*
 * Shows a horizontal strip of product preview cards, or a placeholder strip while loading.
 * SelectionGoodsWidget chooses the branch from isLoading. Goods lays out one card per product,
 * with spacing taken from LocalAppDimens. Loading keeps the same start, top and bottom insets but
 * turns off user scrolling.
 */
package com.torletor.platform.cms.constructor.android.selectiongoods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.MiniVerticalBadgeListListingProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList

@Composable
fun Goods(products: ImmutableList<VerticalProductPreviewData>) {
    // The scroll position is remembered across recompositions, so it survives a change in the
    // product list.
    val state = rememberLazyListState()
    // One painters instance is shared by every card in the row.
    val painters = MaxiVerticalProductPreviewPainters.createDefault()
    LazyRow(
        modifier = Modifier.testTag("ProductsHorizontalListing"),
        state = state,
        contentPadding = PaddingValues(
            start = LocalAppDimens.current.largeSpacing,
            top = LocalAppDimens.current.mediumSpacing,
            end = LocalAppDimens.current.largeSpacing,
            bottom = 12.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
    ) {
        // The key combines position and goodsId, so duplicate ids stay unique: goodsId 5 at
        // indices 0 and 3 gives "0_5" and "3_5".
        itemsIndexed(products, key = { index, item -> "${index}_${item.goodsId}" }) { _, product ->
            MiniVerticalBadgeListListingProductPreview(
                data = product,
                isAdult = product.isUserAdult,
                painters = painters,
                isAdultBlocked = product.isAdult,
            )
        }
    }
}

@Composable
fun Loading() {
    // Fixed, non-scrollable row of three placeholder items
    LazyRow(
        Modifier.padding(
            start = LocalAppDimens.current.largeSpacing,
            top = LocalAppDimens.current.mediumSpacing,
            bottom = 12.dp
        ),
        userScrollEnabled = false,
    ) {
        items(3) {}
    }
}

@Composable
fun SelectionGoodsWidget(products: ImmutableList<VerticalProductPreviewData>, isLoading: Boolean) {
    // While loading, products is ignored entirely.
    if (isLoading) {
        Loading()
    } else {
        Goods(products)
    }
}
