/*
 * Lists the screens that can emit a filter analytics event, each carrying the lowercase name sent
 * as its analytics value.
 */
package com.torletor.kmp.catalog.domain.analytics

/**
 * Источник аналитического события фильтров.
 */
enum class FilterSource(val analyticsName: String) {
    CATALOG("catalog"),
    SEARCH("search"),
    PURCHASES("purchases"),
    FAVORITES("favorites"),
    PROMOACTION("promoaction"),
    SELECTION("selection"),
    BRAND("brand"),
    DEEPLINK("deeplink")
}
