package com.torletor.platform.faq.list.ui

import com.torletor.platform.faq.list.ui.FaqListItem

/**
 * Labels an item as its index, a colon and its toString text, e.g. index 2 gives "2:" plus the
 * item.
 */
internal class FaqListItemLabelLambda : (Int, FaqListItem) -> (Any) {
    override fun invoke(index: Int, item: FaqListItem): Any = "$index:${item}"
}
