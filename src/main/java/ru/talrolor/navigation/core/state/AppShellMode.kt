package ru.talrolor.navigation.core.state

enum class AppShellMode {
    START_PAGE,
    TABS
}
