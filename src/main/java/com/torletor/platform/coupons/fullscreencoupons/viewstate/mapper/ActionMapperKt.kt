/*
 * Holds the shared hidden action state that the action mapper returns whenever no button should
 * appear.
 */
@file:JvmName("ActionMapperKt")

package com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper

import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsViewState

val GONE_ACTION = FullScreenCouponsViewState.ActionViewState(
    title = "",
    isShow = false,
    isLoading = false,
    isEnabled = false
)
