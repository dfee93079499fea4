/*
 * Jumps the list to index without animation, suspending until the jump is done.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToCouponItem(listState: LazyListState, index: Int) {
    listState.scrollToItem(index)
}
