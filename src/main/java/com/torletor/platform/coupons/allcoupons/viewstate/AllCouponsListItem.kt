/*
 * Defines each row kind of the all-coupons list: a coupon-type header, a coupon row, loading
 * placeholders for both, a top spacer and an end-of-list marker; the object rows carry no data.
 */
package com.torletor.platform.coupons.allcoupons.viewstate

import com.torletor.platform.coupons.api.presentation.PlatformCouponListItem
import com.torletor.platform.entity.coupons.CouponType

sealed class AllCouponsListItem {
    data class HeaderItem(
        val couponType: CouponType
    ) : AllCouponsListItem()

    data object LoadingHeader : AllCouponsListItem()

    data class AllCouponsItem(
        val item: PlatformCouponListItem
    ) : AllCouponsListItem()

    data object LoadingItem : AllCouponsListItem()

    data object TopSpace : AllCouponsListItem()

    data object EndScrollingMarker : AllCouponsListItem()
}
