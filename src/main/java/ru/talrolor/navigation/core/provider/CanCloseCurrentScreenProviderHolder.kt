package ru.talrolor.navigation.core.provider

/**
 * Null until a provider is assigned; readers must handle the unset case.
 */
class CanCloseCurrentScreenProviderHolder {
    var provider: (() -> Boolean)? = null
}
