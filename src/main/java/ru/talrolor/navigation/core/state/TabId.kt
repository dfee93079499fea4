package ru.talrolor.navigation.core.state

enum class TabId {
    HOME,
    CATALOG,
    CARD_ONE,
    CART,
    PROFILE;

    val fragmentTag: String get() = "tab_$name"

    companion object {
        fun all(hasFiveTabs: Boolean): List<TabId> =
            if (hasFiveTabs) entries else entries.filter { it != CARD_ONE }
    }
}
