/*
 * Two singleton events that ask for the tab bar to hide or show.
 */
package ru.talrolor.navigation

sealed class TabBarVisibilityFlow {

    object HideTabBar : TabBarVisibilityFlow()

    object ShowTabBar : TabBarVisibilityFlow()
}
