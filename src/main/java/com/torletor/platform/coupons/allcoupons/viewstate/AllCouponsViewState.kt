/*
 * Immutable state for the all-coupons screen: an optional full-screen error, chip filter state,
 * list items, a pending scroll index and an optional preselected coupon type.
 */
package com.torletor.platform.coupons.allcoupons.viewstate

import com.torletor.platform.entity.coupons.CouponType
import kotlinx.collections.immutable.ImmutableList

data class AllCouponsViewState(
    val fullScreenErrorViewState: FullScreenErrorViewState?,
    val chipsViewState: ChipsViewState,
    val allCoupons: ImmutableList<AllCouponsListItem>,
    val scrollToIndexInProgress: Int?,
    val preselectedType: CouponType?,
) {

    data class FullScreenErrorViewState(
        val isLoading: Boolean,
        val errorTitle: String,
        val errorSubTitle: String,
    )
}
