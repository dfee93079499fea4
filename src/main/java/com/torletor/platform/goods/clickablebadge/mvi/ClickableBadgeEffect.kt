/*
 * Side effects for the badge: opening the bottom sheet or following a deeplink.
 */
package com.torletor.platform.goods.clickablebadge.mvi

sealed class ClickableBadgeEffect {

    data object OpenBottomSheet : ClickableBadgeEffect()
    data class OpenDeeplink(val deeplink: String) : ClickableBadgeEffect()
}
