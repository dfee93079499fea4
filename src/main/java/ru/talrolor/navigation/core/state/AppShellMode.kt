package ru.talrolor.navigation.core.state

/**
 * START_PAGE shows the start page stack without the tab bar; TABS shows the tabs.
 */
enum class AppShellMode {
    START_PAGE,
    TABS
}
