/*
 * Returns true, so the navbar title can show, only when no header block reaches past 50 pixels
 * into the list viewport. The header blocks are the comment, the upsell when present, and the
 * header section.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyListState

internal class CartNavbarTitleVisibility(
    private val state: LazyListState,
    private val hasUpsell: Boolean
) : () -> Boolean {
    override fun invoke(): Boolean {
        val visibleItems = state.layoutInfo.visibleItemsInfo
        val headerKeys = buildList {
            add("CART_COMMENT_BLOCK_KEY")
            if (hasUpsell) add("CART_UPSELL_BLOCK_KEY")
            add("CART_HEADER_SECTION_KEY")
        }

        val hiddenSheetHeaderInNavbar = visibleItems.any {
            // Offset plus size is the item's bottom edge. For example, an item at offset -40 with
            // size 100 ends at 60, so it still hides the title.
            it.key in headerKeys && it.offset + it.size > 50
        }
        return !hiddenSheetHeaderInNavbar
    }
}
