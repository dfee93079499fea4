/*
 * Holds one Boolean saying whether the bottom sheet is visible; data-class equality compares only
 * that flag.
 */
package com.torletor.platform.coupons.fullscreencoupons

data class CouponBottomSheetVisibilityState(
    val isVisible: Boolean
)
