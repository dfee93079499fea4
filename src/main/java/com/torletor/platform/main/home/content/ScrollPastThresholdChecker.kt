/*
 * Builds a check for whether the list has scrolled past the item right after the CMS main section
 * footer, reading the footer index and list layout on each call.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

private fun ScrollPastThresholdCheckerFun(
    listState: LazyListState,
    cmsMainSectionFooterIndexHolder: MutableState<Int?>
): () -> Boolean = {
    val footerIndex = cmsMainSectionFooterIndexHolder.value
    if (footerIndex == null) {
        // Without a known footer index, the check never reports being past it.
        false
    } else {
        val nextAfterFooter = footerIndex + 1
        val layoutInfo = listState.layoutInfo
        val nextInfo = layoutInfo.visibleItemsInfo.find { it.index == nextAfterFooter }
        if (nextInfo != null) {
            // When the next item is visible, the check is true once its top has moved above the
            // viewport start.
            nextInfo.offset < layoutInfo.viewportStartOffset
        } else {
            // When the next item is not visible, the check is true only if the first visible index
            // lies beyond it; for example, a footer at 4 needs index 6 or more.
            listState.firstVisibleItemIndex > nextAfterFooter
        }
    }
}
