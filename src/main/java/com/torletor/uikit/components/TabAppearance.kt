/*
 * Holds one tab's key, title, icon, optional informer text and onboarding flag.
 */
package com.torletor.uikit.components

class TabAppearance<out Tab : Any>(
    val tab: Tab,
    val title: String,
    val icon: TabIcon,
    val informerText : String? = null,
    val showOnboard: Boolean = false
)
