/*
 * Groups three boolean screen flags, each false by default.
 */
package com.torletor.platform.rate.rateorder

data class RateOrderPlatformState(
    val isCommentSheetShown: Boolean = false,
    val commentBlockFocus: Boolean = false,
    val permissionCameraError: Boolean = false
)
