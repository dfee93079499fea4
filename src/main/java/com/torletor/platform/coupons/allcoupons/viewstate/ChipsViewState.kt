/*
 * Immutable state for the coupon-type filter chips: a loading flag, an expanded flag, a
 * recalculation flag, and the available types, each paired with whether it is selected.
 */
package com.torletor.platform.coupons.allcoupons.viewstate

import com.torletor.platform.entity.coupons.CouponType
import kotlinx.collections.immutable.ImmutableList

data class ChipsViewState(
    val isLoading: Boolean,
    val availableCouponTypes: ImmutableList<CouponTypeWrapper>,
    val isExpanded: Boolean,
    val recalculateSelectedType: Boolean
) {
    /**
     * equals is still the generated data-class one comparing both fields, so equal wrappers always
     * produce equal hash codes.
     */
    data class CouponTypeWrapper(
        val couponType: CouponType,
        val isSelected: Boolean
    ) {
        // hashCode and toString list isSelected before couponType
        override fun hashCode(): Int = isSelected.hashCode() * 31 + couponType.hashCode()

        override fun toString(): String = "CouponTypeWrapper(isSelected=$isSelected, couponType=$couponType)"
    }
}
