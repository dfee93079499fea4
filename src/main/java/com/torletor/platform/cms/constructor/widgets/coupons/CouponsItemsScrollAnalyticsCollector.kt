/*
 * Reports coupon view analytics while the widget is visible. Each emitted flag gates one pass over
 * the indices of fully visible items. Each index forms a key from the widget instance id and the
 * index, and the key is offered to the screen-level deduper. A CouponView effect is sent only when
 * tryConsume accepts the key.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.torletor.platform.cms.constructor.core.android.lifecycle.CmsScreenAnalyticsDeduper
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.coupons.api.presentation.PlatformCouponListItem
import com.torletor.platform.view.state.android.getOnlyFullyVisibleItems
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

internal class CouponsItemsScrollAnalyticsCollector<T>(
    private val scrollState: LazyListState,
    private val analyticsDeduper: CmsScreenAnalyticsDeduper,
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val couponsRef: MutableState<ImmutableList<PlatformCouponListItem>>,
    private val effect: (CmsCouponsWidgetEffect) -> Unit,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // T is unchecked, so the value must really be a Boolean at runtime; anything else throws
        // ClassCastException here.
        val visible = value as Boolean
        if (!visible) return

        scrollState.layoutInfo.getOnlyFullyVisibleItems()
            .map { it.index }
            .forEach { index ->
                val key = "coupon_item_shown:${widgetInstanceId.value}:$index"
                if (analyticsDeduper.tryConsume(key)) {
                    // couponsRef is read at emit time, so the newest list is used. An index past
                    // its end has already consumed its key but sends nothing.
                    couponsRef.value.getOrNull(index)?.let { item ->
                        effect(
                            CmsCouponsWidgetEffect.Analytics.CouponView(
                                id = item.id,
                                title = item.title,
                                // Positions reported to analytics are one-based.
                                position = index + 1,
                                promoType = item.couponType.toPromoType(),
                            ),
                        )
                    }
                }
            }
    }
}
