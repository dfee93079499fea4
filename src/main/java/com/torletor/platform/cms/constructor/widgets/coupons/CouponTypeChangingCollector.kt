/*
 * Turns scroll ticks into coupon type selections. The emitted value itself is ignored and only
 * triggers a read of the list's current layout. The first fully visible index returned is looked
 * up in listItems. lastVisibleItemState is a Compose state shared with the caller and remembers
 * the last reported index.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.torletor.platform.coupons.api.presentation.PlatformCouponListItem
import com.torletor.platform.view.state.android.getOnlyFullyVisibleItems
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends a coupon type change whenever the first fully visible item changes.
 */
internal class CouponTypeChangingCollector<T>(
    private val scrollState: LazyListState,
    private val listItems: ImmutableList<PlatformCouponListItem>,
    private val effect: (CmsCouponsWidgetEffect) -> Unit,
    private val lastVisibleItemState: MutableState<Int>,
) : FlowCollector<T> {

    /**
     * Returns with no effect when nothing is fully visible or the index is past listItems, for
     * example index 5 with 3 items. In both cases lastVisibleItemState is left as it was.
     */
    override suspend fun emit(value: T) {
        scrollState.layoutInfo.getOnlyFullyVisibleItems()
            .map { it.index }
            .firstOrNull()
            ?.let { firstVisibleIndex ->
                val item = listItems.getOrNull(firstVisibleIndex) ?: return
                // Example: if 2 was last reported and 2 is still first, nothing is sent. Once 3
                // becomes first, item 3's type is sent exactly once.
                if (lastVisibleItemState.value != firstVisibleIndex) {
                    lastVisibleItemState.value = firstVisibleIndex
                    effect(
                        CmsCouponsWidgetEffect.Selection.ChangeCouponTypeOnScroll(
                            couponType = item.couponType,
                        ),
                    )
                }
            }
    }
}
