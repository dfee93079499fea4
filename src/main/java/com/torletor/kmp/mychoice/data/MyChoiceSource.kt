package com.torletor.kmp.mychoice.data

/**
 * Источник открытия фичи «Мой выбор»; [analyticsName] передаётся в аналитику как `source`.
 */
enum class MyChoiceSource(val analyticsName: String) {
    /**
     * Events carry analyticsName, so renaming a constant leaves the analytics value unchanged.
     */
    MAIN_PAGE("main_page"),
    PROFILE("profile"),
    MAIN_CAROUSEL_PREVIOUS_ORDERS("main_carousel_previous_orders"),
    DEEPLINK("deeplink"),
    TABBAR("tapbar"),
    CATALOG("catalog"),
    SEARCH("search"),
}
