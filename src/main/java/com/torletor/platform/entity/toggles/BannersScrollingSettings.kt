/*
 * Auto-scrolling flag and rate, defaulting to disabled and zero.
 */
package com.torletor.platform.entity.toggles

data class BannersScrollingSettings(
    val isAutoScrollingEnabled: Boolean = false,
    val autoScrollingRate: Long = 0L
)
