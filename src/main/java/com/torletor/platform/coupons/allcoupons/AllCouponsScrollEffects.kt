/*
 * Links the all-coupons grid's scrolling to the store. Scrolling sets the visibility transition
 * and reports the coupon type whose header is nearest at or above the row after the first visible
 * item. A pending scroll index is jumped to and then confirmed. A preselected type becomes a
 * select effect carrying its header index. Visible coupon cards are reported for analytics along
 * with their position. The effects talk to the store only by sending AllCouponsStore effects
 * through onEffect. The two list helpers at the end provide the header lookups they share.
 */
package com.torletor.platform.coupons.allcoupons

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

import com.lansatec.core.ui.scrolls.AddScrollListener
import com.torletor.platform.coupons.allcoupons.viewstate.AllCouponsListItem
import com.torletor.platform.coupons.allcoupons.viewstate.AllCouponsViewState
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.view.state.android.ScrollAnalyticsEffect

@Composable
internal fun AllCouponsScrollEffects(
    gridState: LazyGridState,
    viewState: AllCouponsViewState,
    transitionState: MutableTransitionState<Boolean>,
    onEffect: (AllCouponsStore.Effect) -> Unit
) {
    ScrollListenerEffect(
        transitionState = transitionState,
        gridState = gridState,
        viewState = viewState,
        onEffect = onEffect
    )

    ScrollToCouponTypeEffect(
        gridState = gridState,
        scrollToIndexInProgress = viewState.scrollToIndexInProgress,
        onEffect = onEffect
    )

    ScrollToPreselectedEffect(
        viewState = viewState,
        onEffect = onEffect
    )

    RecalculateSelectedTypeEffect(
        gridState = gridState,
        viewState = viewState,
        onEffect = onEffect
    )

    VisibleItemAnalyticsEffect(
        gridState = gridState,
        viewState = viewState,
        onEffect = onEffect
    )
}

@Composable
private fun RecalculateSelectedTypeEffect(
    viewState: AllCouponsViewState,
    gridState: LazyGridState,
    onEffect: (AllCouponsStore.Effect) -> Unit
) {
    val recalculateSelectedType = viewState.chipsViewState.recalculateSelectedType
    // This runs again only when the flag's value changes. Sending RecalculateSelectedType(false)
    // after the detection resets the flag, so a later true starts another pass. The search begins
    // one past the first visible index: if the first visible index is 4 and item 5 is a header of
    // type B, then B is reported.
    LaunchedEffect(recalculateSelectedType) {
        if (viewState.chipsViewState.recalculateSelectedType) {
            onEffect(
                AllCouponsStore.Effect.Coupons.OnCouponTypeAutoDetect(
                    viewState.getNearestHeaderCouponType(gridState.firstVisibleItemIndex + 1)
                )
            )
            onEffect(AllCouponsStore.Effect.Coupons.RecalculateSelectedType(false))
        }
    }
}

@Composable
private fun ScrollListenerEffect(
    gridState: LazyGridState,
    viewState: AllCouponsViewState,
    transitionState: MutableTransitionState<Boolean>,
    onEffect: (AllCouponsStore.Effect) -> Unit
) {
    // The listener is rebuilt whenever any of the four keys changes, so it always reads the
    // current view state and callback.
    val listener = remember(transitionState, gridState, viewState, onEffect) {
        fun(visible: Boolean) {
            transitionState.targetState = visible
            // While a programmatic scroll is pending, auto-detection is skipped, so the positions
            // passed along the way do not replace the type chosen by the user.
            if (viewState.scrollToIndexInProgress == null) {
                onEffect(
                    AllCouponsStore.Effect.Coupons.OnCouponTypeAutoDetect(
                        viewState.getNearestHeaderCouponType(gridState.firstVisibleItemIndex + 1)
                    )
                )
            }
        }
    }
    gridState.AddScrollListener(onScroll = listener)
}

@Composable
private fun ScrollToCouponTypeEffect(
    gridState: LazyGridState,
    scrollToIndexInProgress: Int?,
    onEffect: (AllCouponsStore.Effect) -> Unit
) {
    // scrollToItem suspends until the jump is applied, and only then is the selection marked
    // finished. Requesting the same index again does not restart this effect unless the value went
    // through null first.
    LaunchedEffect(scrollToIndexInProgress) {
        if (scrollToIndexInProgress != null) {
            gridState.scrollToItem(scrollToIndexInProgress)
            onEffect(AllCouponsStore.Effect.Coupons.OnCouponTypeFinishSelection)
        }
    }
}

@Composable
private fun ScrollToPreselectedEffect(
    viewState: AllCouponsViewState,
    onEffect: (AllCouponsStore.Effect) -> Unit
) {
    val preselectedType = viewState.preselectedType
    // If no header matches the type, findHeaderIndex returns 0, so the select effect scrolls to
    // the top.
    LaunchedEffect(preselectedType) {
        val type = viewState.preselectedType
        if (type != null) {
            onEffect(
                AllCouponsStore.Effect.Coupons.OnCouponTypeSelect(
                    selectedCouponType = type,
                    scrollToIndex = viewState.allCoupons.findHeaderIndex(type)
                )
            )
        }
    }
}

@Composable
private fun VisibleItemAnalyticsEffect(
    viewState: AllCouponsViewState,
    gridState: LazyGridState,
    onEffect: (AllCouponsStore.Effect) -> Unit
) {
    val allCoupons = viewState.allCoupons
    // Coupon id to its 1-based position among the coupon items
    val itemIdToPosition = remember(allCoupons) {
        buildMap {
            // Headers are skipped and the counter is pre-incremented. For the list [Header, a, b,
            // Header, c], this gives a=1, b=2, c=3. If an id appears twice, its later position
            // overwrites the earlier one.
            var idx = 0
            allCoupons.forEach { item ->
                if (item is AllCouponsListItem.AllCouponsItem) {
                    put(
                        item.item.id,
                        ++idx
                    )
                }
            }
        }
    }

    // Analytics are wired up only when there is at least one coupon card and no full-screen error
    // is shown.
    if (itemIdToPosition.isNotEmpty() && viewState.fullScreenErrorViewState == null) {
        val validationForVisible = remember(viewState) {
            fun(index: Int) = viewState.allCoupons.getOrNull(index) is AllCouponsListItem.AllCouponsItem
        }
        val trackAnalytic = remember(viewState, onEffect, itemIdToPosition) {
            fun(index: Int) {
                // Indices that fall on headers or lie outside the list return without sending
                // anything.
                val item = viewState.allCoupons.getOrNull(index) as? AllCouponsListItem.AllCouponsItem ?: return
                if (itemIdToPosition.containsKey(item.item.id)) {
                    onEffect(
                        AllCouponsStore.Effect.Coupons.OnCarouselScrolled(
                            item.item.id, item.item.title, itemIdToPosition.getValue(item.item.id), item.item.couponType
                        )
                    )
                }
            }
        }
        ScrollAnalyticsEffect(
            state = gridState,
            filter = validationForVisible,
            action = trackAnalytic
        )
    }
}

fun List<AllCouponsListItem>.findHeaderIndex(couponType: CouponType?): Int {
    val index = indexOfFirst { item ->
        item is AllCouponsListItem.HeaderItem && item.couponType == couponType
    }
    // indexOfFirst returns -1 when nothing matches, and this clamps that to 0. A null couponType
    // matches only a header whose type is null.
    return maxOf(0, index)
}

fun AllCouponsViewState.getNearestHeaderCouponType(index: Int): CouponType? {
    if (allCoupons.isNotEmpty()) {
        // The loop walks backwards to index 0. An index past the end reads null through getOrNull
        // and keeps going, while a negative index skips the loop entirely.
        for (i in index downTo 0) {
            val listItem = allCoupons.getOrNull(i)
            if (listItem is AllCouponsListItem.HeaderItem) {
                return listItem.couponType
            }
        }
    }
    // With no header found, this falls back to the first available chip's type, or null if there
    // are no chips.
    return chipsViewState.availableCouponTypes.firstOrNull()?.couponType
}
