/*
 * Boolean settings for the navigation shell, held inside AppNavState.
 */
package ru.talrolor.navigation.core.state

data class NavigationShellConfig(
    val hasFiveTabs: Boolean,
    val supportsStartPage: Boolean,
    val shouldResetRuntimeBrand: Boolean
)
