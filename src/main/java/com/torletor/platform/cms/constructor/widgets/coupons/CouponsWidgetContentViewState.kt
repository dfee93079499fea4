/*
 * Holds the coupons widget's content: the merged coupon items, the filter chips, and the selected
 * chip type, which is null when no filter is selected.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import com.torletor.platform.coupons.api.presentation.PlatformCouponListItem
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.uikit.components.CouponChips
import kotlinx.collections.immutable.ImmutableList

internal data class CouponsWidgetContentViewState(
    val coupons: ImmutableList<PlatformCouponListItem>,
    val chips: ImmutableList<CouponChips<CouponType>>,
    val selectedFilterChipType: CouponType?,
)
