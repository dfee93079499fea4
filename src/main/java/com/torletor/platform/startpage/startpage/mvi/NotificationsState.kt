/*
 * Holds two flags: whether notifications are enabled and whether the user address is non-empty.
 */
package com.torletor.platform.startpage.startpage.mvi

data class NotificationsState(
    val notificationsEnabled: Boolean,
    val isUserAddressNotEmpty: Boolean,
)
