package com.torletor.platform.cart.entity.analytics

/**
 * Gives the analytics name for each source. The when has no else branch, so a new constant won't
 * compile until it gets a name here. Strings don't follow the constant names, so renaming a
 * constant leaves the reported value unchanged, while editing a string changes it.
 */
fun AddRemoveSource.toAnalyticsName(): String {
    return when (this) {
        AddRemoveSource.CATALOG -> "catalog"
        AddRemoveSource.SEARCH -> "search"
        AddRemoveSource.SEARCH_POPULAR -> "search_popular"
        AddRemoveSource.EMPTY_SEARCH -> "empty_search"
        AddRemoveSource.SUGGEST -> "suggest"
        AddRemoveSource.PRODUCT_PAGE -> "product_page"
        AddRemoveSource.CART -> "cart"
        AddRemoveSource.UNLIMIT_RECOMMENDATIONS -> "unlimit_recommendations"
        AddRemoveSource.UNLIMIT_CART -> "unlimit_cart"
        AddRemoveSource.UNLIMIT_EMPTY_CART -> "unlimit_empty_cart"
        AddRemoveSource.PROMOACTION -> "promoaction"
        AddRemoveSource.PREVIOUS_ORDERS -> "previous_orders"
        AddRemoveSource.SIMILAR_PRODUCTS -> "similar_products"
        AddRemoveSource.FAVORITES -> "favorites"
        AddRemoveSource.PURCHASES -> "purchases"
        AddRemoveSource.REPEAT_ORDER -> "repeat_order"
        AddRemoveSource.CUSTOMER_CHOICE -> "customer_choice"
        AddRemoveSource.MAIN_PAGE_CUSTOMER_CHOICE -> "main_page_customer_choice"
        AddRemoveSource.EXCLUSIVE_GOODS -> "exclusive_goods"
        AddRemoveSource.MAIN_PAGE_EXCLUSIVE_GOODS -> "main_page_exclusive_goods"
        AddRemoveSource.NEW -> "new"
        AddRemoveSource.MAIN_PAGE_NEW -> "main_page_new"
        AddRemoveSource.RECIPE -> "recipe"
        AddRemoveSource.ALL_REVIEWS -> "all_reviews"
        AddRemoveSource.TREND -> "trend"
        AddRemoveSource.OFFER -> "offer"
        // Reported as "deeplink", with no underscore, unlike the constant name.
        AddRemoveSource.DEEP_LINK -> "deeplink"
        AddRemoveSource.STAMPS_ITEMS -> "stamps_items"
        AddRemoveSource.SCAN_HISTORY -> "scan_history"
        AddRemoveSource.BEST_PRICE -> "best_price"
        AddRemoveSource.MAIN_PAGE_BEST_PRICE -> "main_page_best_price"
        AddRemoveSource.ORDER_DETAIL -> "order_detail"
        // The reported name drops "page" from the constant name.
        AddRemoveSource.MAIN_PAGE_CAROUSEL_PREVIOUS_ORDERS -> "main_carousel_previous_orders"
        AddRemoveSource.COMPLEMENT -> "complement"
        AddRemoveSource.CART_FAVORITE_PRODUCTS -> "cart_favorite_products"
        // Reports the same string as UNLIMIT_RECOMMENDATIONS, so these two sources can't be told
        // apart by this value.
        AddRemoveSource.MAIN_PAGE_RECOMMENDATIONS -> "unlimit_recommendations"
        AddRemoveSource.MAIN_PAGE_CAROUSEL -> "main_page_carousel"
        AddRemoveSource.POFFER -> "poffer"
        AddRemoveSource.COUPON -> "coupon"
        AddRemoveSource.SCRATCH_CARD -> "scratch_card"
        AddRemoveSource.GAME_OFFER -> "game_offer"
        AddRemoveSource.BIRTHDAY_COUPON -> "birthday_coupon"
        AddRemoveSource.CAROUSEL -> "carousel"
        AddRemoveSource.GOALS -> "goals"
        // These three shorten "recommendations" to "recommend" in the reported name.
        AddRemoveSource.PRODUCT_RECOMMENDATIONS_CATALOG -> "product_recommend_catalog"
        AddRemoveSource.PRODUCT_RECOMMENDATIONS_PRODUCT_PAGE -> "product_recommend_product_page"
        AddRemoveSource.PRODUCT_RECOMMENDATIONS_SEARCH -> "product_recommend_search"
        AddRemoveSource.SELECTION -> "selection"
        AddRemoveSource.CAROUSEL_SELECTION -> "carousel_selection"
        AddRemoveSource.BRAND -> "brand"
        AddRemoveSource.SIMILAR_PRODUCTS_CART -> "similar_products_cart"
        AddRemoveSource.CLUB_DISCOVERY -> "club_discovery"
        AddRemoveSource.ZOO -> "zoo"
        AddRemoveSource.ORDERS_HISTORY -> "orders_history"
        AddRemoveSource.SHARE_CART -> "share_cart"
        AddRemoveSource.AUTO_LIST_SHARE_CART -> "auto_list_share_cart"
        AddRemoveSource.ORDER_STATUS -> "order_status"
        AddRemoveSource.MAIN_PAGE_WATERFALL -> "main_page_waterfall"
        AddRemoveSource.CATALOG_1_WATERFALL -> "catalog_1_waterfall"
        // SPLASH_ONE_WATERFALL and MAIN_PAGE_ONE_CAROUSEL both report under a "start_page" prefix.
        AddRemoveSource.SPLASH_ONE_WATERFALL -> "start_page_waterfall"
        AddRemoveSource.MAIN_PAGE_ONE_CAROUSEL -> "start_page_carousel"
        AddRemoveSource.MAIN_PAGE_FAVORITE_CATEGORIES_CAROUSEL -> "main_page_favorite_categories_carousel"
        AddRemoveSource.FAVORITE_CATEGORIES_GOODS -> "favorite_categories_goods"
        AddRemoveSource.COMBO_DETAIL -> "combo_detail"
        AddRemoveSource.COMBO_PRODUCT_CAROUSEL -> "combo_carousel"
        AddRemoveSource.COMBO_LISTING -> "combo_listing"
        AddRemoveSource.START_SEARCH_CAROUSEL -> "start_search_carousel"
        AddRemoveSource.AUTO -> "auto"
        AddRemoveSource.AUTO_START_APP -> "auto_start_app"
        AddRemoveSource.RESTORE -> "restore"
        // Gets a "cart_" prefix that the constant name lacks.
        AddRemoveSource.MANUAL_QTY -> "cart_manual_qty"
        AddRemoveSource.FORGOTTEN_ITEMS -> "forgotten_items"
        AddRemoveSource.RECENTLY_SEEN -> "recently_seen"
    }
}
