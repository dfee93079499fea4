package com.torletor.platform.cart.entity.analytics

/**
 * Получение значения для подстановки в запрос аналитики.
 *
 * @return значение source для подстановки в запрос аналитики.
 */
fun ShowcaseGoodsSource.toAnalyticsNaming(): String = when (this) {
    // Every value here is the constant name lowercased, minus any EVENT_SOURCE_ prefix. START_PAGE
    // and UNLIMIT_RECOMMENDATIONS have no prefix but follow the same rule.
    ShowcaseGoodsSource.START_PAGE -> "start_page"
    ShowcaseGoodsSource.EVENT_SOURCE_SEARCH -> "search"
    ShowcaseGoodsSource.EVENT_SOURCE_MAIN_PAGE -> "main_page"
    ShowcaseGoodsSource.EVENT_SOURCE_CATALOG -> "catalog"
    ShowcaseGoodsSource.EVENT_SOURCE_CART -> "cart"
    ShowcaseGoodsSource.EVENT_SOURCE_CHECKOUT -> "checkout"
    ShowcaseGoodsSource.EVENT_SOURCE_CHECKOUT_AREA -> "checkout_area"
    ShowcaseGoodsSource.EVENT_SOURCE_PRODUCT_PAGE -> "product_page"
    ShowcaseGoodsSource.EVENT_SOURCE_CART_FAVORITE_PRODUCTS -> "cart_favorite_products"
    ShowcaseGoodsSource.EVENT_SOURCE_EMPTY_SEARCH -> "empty_search"
    ShowcaseGoodsSource.UNLIMIT_RECOMMENDATIONS -> "unlimit_recommendations"
}
