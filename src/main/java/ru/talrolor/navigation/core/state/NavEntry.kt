/*
 * Sealed navigation entry type; its only variant is a screen with presentation flags.
 */
package ru.talrolor.navigation.core.state

sealed class NavEntry {
    data class Screen(
        val screenKey: String,
        val isFullScreen: Boolean,
        val pushMode: PushMode
    ) : NavEntry()
}
