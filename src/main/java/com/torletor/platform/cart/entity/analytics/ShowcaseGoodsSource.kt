package com.torletor.platform.cart.entity.analytics

/**
 * Получение значения для подстановки в запрос аналитики.
 *
 * @return значение source для подстановки в запрос аналитики.
 */
fun ShowcaseGoodsSource.toAnalyticsNaming(): String = when (this) {
    // Every value here is the constant name lowercased, minus any EVENT_SOURCE_ prefix, but MAIN's,
    // which is the main page's.
    ShowcaseGoodsSource.START_PAGE -> "start_page"
    ShowcaseGoodsSource.EVENT_SOURCE_SEARCH -> "search"
    ShowcaseGoodsSource.MAIN -> "main_page"
    ShowcaseGoodsSource.EVENT_SOURCE_CATALOG -> "catalog"
    ShowcaseGoodsSource.CART -> "cart"
    ShowcaseGoodsSource.EVENT_SOURCE_CHECKOUT -> "checkout"
    ShowcaseGoodsSource.CHECKOUT_AREA -> "checkout_area"
    ShowcaseGoodsSource.PRODUCT_PAGE -> "product_page"
    ShowcaseGoodsSource.EVENT_SOURCE_CART_FAVORITE_PRODUCTS -> "cart_favorite_products"
    ShowcaseGoodsSource.EVENT_SOURCE_EMPTY_SEARCH -> "empty_search"
    ShowcaseGoodsSource.UNLIMIT_RECOMMENDATIONS -> "unlimit_recommendations"
}

enum class ShowcaseGoodsSource {
    START_PAGE,
    EVENT_SOURCE_SEARCH,
    MAIN,
    EVENT_SOURCE_CATALOG,
    CART,
    EVENT_SOURCE_CHECKOUT,
    CHECKOUT_AREA,
    PRODUCT_PAGE,
    EVENT_SOURCE_CART_FAVORITE_PRODUCTS,
    EVENT_SOURCE_EMPTY_SEARCH,
    UNLIMIT_RECOMMENDATIONS;

    companion object {
        val CATALOG = EVENT_SOURCE_CATALOG
    }
}
