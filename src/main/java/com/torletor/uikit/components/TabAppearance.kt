package com.torletor.uikit.components

import ru.talrolor.navigation.core.state.TabId

/**
 * informerText and showOnboard are optional and default to no informer text and no onboarding.
 */
class TabAppearance<out Tab : Any>(
    val tab: TabId,
    val title: String,
    val icon: TabIcon,
    val informerText : String? = null,
    val showOnboard: Boolean = false
)
