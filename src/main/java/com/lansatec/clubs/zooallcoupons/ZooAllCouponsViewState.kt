/*
 * Holds the list items the coupons screen renders, mapped from ZooAllCouponsState.
 */
package com.lansatec.clubs.zooallcoupons

import com.torletor.platform.coupons.api.presentation.PlatformCouponListItem
import kotlinx.collections.immutable.ImmutableList

data class ZooAllCouponsViewState(
    val coupons: ImmutableList<PlatformCouponListItem>,
)
