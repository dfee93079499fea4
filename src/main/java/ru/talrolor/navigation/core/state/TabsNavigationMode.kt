package ru.talrolor.navigation.core.state

/**
 * How Back from a tab root picks the next tab: the default tab, or the previous tab in history.
 */
enum class TabsNavigationMode {
    TO_MAIN_NAVIGATION,
    BY_HISTORY
}
