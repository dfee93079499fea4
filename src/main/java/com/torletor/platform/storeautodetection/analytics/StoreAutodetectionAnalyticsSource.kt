/*
 * Screens reported as the sheet's source, each with a lowercase string.
 */
package com.torletor.platform.storeautodetection.analytics

enum class StoreAutodetectionAnalyticsSource(val value: String) {
    CART("cart"),
    CATALOG("catalog"),
    MAIN_PAGE("main_page"),
    START_PAGE("start_page"),
}
