/*
 * Tab bar state: visibility, enabled flag, tab list and selected index.
 */
package com.torletor.platform.receivemethod.myaddresses

data class TabsViewState(
    val isShow: Boolean,
    val isTabsEnabled: Boolean,
    val tabs: List<Tab>,
    val selectedIndex: Int,
)
