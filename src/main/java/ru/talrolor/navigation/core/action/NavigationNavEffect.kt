package ru.talrolor.navigation.core.action

/**
 * Navigation outcomes produced by a reduce step and reported in [NavigationResult.navigationEffects].
 */
sealed class NavigationNavEffect {

    /**
     * Internal, so only this module can create or match these effects; other modules see just the
     * sealed base.
     */
    internal object PopToStartPage : NavigationNavEffect()

    internal data class NotifyTabReselected(val screenKey: String) : NavigationNavEffect()
}
