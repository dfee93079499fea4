package ru.talrolor.navigation.core.state

enum class PushMode {
    ADD,
    REPLACE
}
