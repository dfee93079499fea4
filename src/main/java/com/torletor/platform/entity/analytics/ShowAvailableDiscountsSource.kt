/*
 * Lists where the available-discounts view is opened from and maps each source to a snake_case
 * analytics label. The explicit mapping keeps labels apart from constant names, so renaming a
 * constant keeps its reported label.
 */
package com.torletor.platform.entity.analytics

enum class ShowAvailableDiscountsSource {
    PRODUCT_PAGE,
    SEARCH,
    DEEPLINK,
    BEST_PRICE,
    CUSTOMER_CHOICE,
    EXCLUSIVE_GOODS,
    NEW,
    CATALOG,
    MAIN_CAROUSEL_PREVIOUS_ORDERS,
    MAIN_PAGE,
    BANNER,
    START_PAGE,
    CART,
}

/**
 * The when has no else branch, so a new constant fails to compile until it has a label; every
 * current label is the lowercased name, e.g. MAIN_CAROUSEL_PREVIOUS_ORDERS gives
 * main_carousel_previous_orders.
 */
fun ShowAvailableDiscountsSource.toAnalyticsNaming() = when (this) {
    ShowAvailableDiscountsSource.PRODUCT_PAGE -> "product_page"
    ShowAvailableDiscountsSource.SEARCH -> "search"
    ShowAvailableDiscountsSource.DEEPLINK -> "deeplink"
    ShowAvailableDiscountsSource.BEST_PRICE -> "best_price"
    ShowAvailableDiscountsSource.CUSTOMER_CHOICE -> "customer_choice"
    ShowAvailableDiscountsSource.EXCLUSIVE_GOODS -> "exclusive_goods"
    ShowAvailableDiscountsSource.NEW -> "new"
    ShowAvailableDiscountsSource.CATALOG -> "catalog"
    ShowAvailableDiscountsSource.MAIN_CAROUSEL_PREVIOUS_ORDERS -> "main_carousel_previous_orders"
    ShowAvailableDiscountsSource.MAIN_PAGE -> "main_page"
    ShowAvailableDiscountsSource.BANNER -> "banner"
    ShowAvailableDiscountsSource.START_PAGE -> "start_page"
    ShowAvailableDiscountsSource.CART -> "cart"
}
