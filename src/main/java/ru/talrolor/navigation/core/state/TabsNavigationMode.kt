package ru.talrolor.navigation.core.state

enum class TabsNavigationMode {
    TO_MAIN_NAVIGATION,
    BY_HISTORY
}
