package com.torletor.platform.coupons.fullscreencoupons

import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.Subscription

/**
 * @param isFromZooClub Только при переходе из ЗМ
 */
data class FullScreenCouponsArguments(
    val sourceScreen: FullScreenCouponDataSourceAnalytics,
    val isFromZooClub: Boolean,
    val uniqueIdentifier: String?,
    val couponId: String?,
    val couponTitle: String?,
    val type: CouponType,
    val subscription: Subscription? = null,
    val contentGuid: String,
    val selectionId: Int? = null,
)
