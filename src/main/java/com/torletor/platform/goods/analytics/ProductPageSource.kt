/*
 * Lists the origins a product page can be opened from and turns each into the string sent to
 * analytics.
 */
package com.torletor.platform.goods.analytics

/**
 * Lowercases the constant name with the invariant locale, so MAIN_PAGE_CAROUSEL gives
 * "main_page_carousel".
 */
fun ProductPageSource.toAnalyticsNaming(): String {
    return when (this) {
        // Without this branch the result would be "in_app_story_game". With it the value equals
        // the one for INAPPSTORY_GAME, so both report as one source.
        ProductPageSource.IN_APP_STORY_GAME -> "inappstory_game"
        else -> name.lowercase()
    }
}


enum class ProductPageSource {
    BIRTHDAY_COUPON,
    CAROUSEL,
    CART,
    CATALOG,
    CATALOG_1_WATERFALL,
    CATALOG_CAROUSEL,
    CLUB_DISCOVERY,
    COMBO_DETAIL,
    COMPLEMENT,
    COUPON,
    DEEPLINK,
    EMPTY_SEARCH,
    GAME_OFFER,
    INAPPSTORY_GAME,
    IN_APP_STORY_GAME,
    MAIN_PAGE,
    MAIN_PAGE_CAROUSEL,
    MAIN_PAGE_WATERFALL,
    MULTICARD,
    ORDER_DETAILS,
    ORDER_HISTORY,
    POFFER,
    PRODUCT_RECOMMEND_CATALOG,
    PRODUCT_RECOMMEND_SEARCH,
    PROFILE,
    PROMOACTION,
    RECIPE,
    SCANNER,
    SCRATCH_CARD,
    SEARCH,
    SEARCH_CAROUSEL,
    SEARCH_POPULAR,
    SELECTION,
    SIMILAR_PRODUCTS,
    STAMPS_ITEMS,
    START_PAGE_CAROUSEL,
    START_PAGE_WATERFALL,
    START_SEARCH_CAROUSEL,
    UNLIMIT_CART,
    UNLIMIT_EMPTY_CART,
    ZOO
}
