package com.torletor.platform.combo.analytics

enum class ComboDetailsSource {
    MAIN_PAGE,
    CATALOG_1,
    CATALOG_2,
    LISTING,
    SEARCH,
    COMBO_LISTING,
    DEEPLINK,
}
