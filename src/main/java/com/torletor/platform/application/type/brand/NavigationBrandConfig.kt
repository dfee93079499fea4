/*
 * Holds a single brand switch telling whether the bottom navigation bar has five tabs.
 */
package com.torletor.platform.application.type.brand

data class NavigationBrandConfig(
    val hasFiveTabsInBottomBar: Boolean,
)
