package ru.talrolor.navigation.core.state

/**
 * Bottom bar tabs in display order.
 */
enum class TabId {
    HOME,
    CATALOG,
    CARD_ONE,
    CART,
    PROFILE;

    val fragmentTag: String get() = "tab_$name"

    companion object {
        /**
         * The short layout has no card one tab.
         */
        fun all(hasFiveTabs: Boolean): List<TabId> =
            if (hasFiveTabs) entries else entries.filter { it != CARD_ONE }
    }
}
