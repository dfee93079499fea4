/*
 * Defines the sources an add or remove action can be tagged with, and turns each one into the
 * string sent as its analytics name. The enum only lists the values. The extension function is the
 * one place that chooses the reported string, using an exhaustive when with no else branch. Adding
 * a constant to the enum therefore stops compilation until it gets a branch here, and renaming a
 * constant does not change its reported string. Most strings are the constant name in lowercase,
 * but several are not, so callers should use toAnalyticsName rather than name.
 */
package com.torletor.platform.cart.entity.analytics

/**
 * Returns the receiver's string by matching every constant explicitly. The result is never built
 * from name, so each branch's literal decides what is reported, and two constants can share one
 * string.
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
        AddRemoveSource.DEEPLINK -> "deeplink"
        AddRemoveSource.STAMPS_ITEMS -> "stamps_items"
        AddRemoveSource.SCAN_HISTORY -> "scan_history"
        AddRemoveSource.BEST_PRICE -> "best_price"
        AddRemoveSource.MAIN_PAGE_BEST_PRICE -> "main_page_best_price"
        // This string is singular: ORDER_DETAILS is reported as "order_detail", not as its
        // lowercase constant name.
        AddRemoveSource.ORDER_DETAILS -> "order_detail"
        // This string leaves out the word "page": the constant is reported as
        // "main_carousel_previous_orders".
        AddRemoveSource.MAIN_PAGE_CAROUSEL_PREVIOUS_ORDERS -> "main_carousel_previous_orders"
        AddRemoveSource.COMPLEMENT -> "complement"
        AddRemoveSource.CART_FAVORITE_PRODUCTS -> "cart_favorite_products"
        // This gives the same string as UNLIMIT_RECOMMENDATIONS, so events tagged with either
        // source cannot be told apart by this value alone.
        AddRemoveSource.MAIN_PAGE_RECOMMENDATIONS -> "unlimit_recommendations"
        AddRemoveSource.MAIN_PAGE_CAROUSEL -> "main_page_carousel"
        AddRemoveSource.POFFER -> "poffer"
        AddRemoveSource.COUPON -> "coupon"
        AddRemoveSource.SCRATCH_CARD -> "scratch_card"
        AddRemoveSource.GAME_OFFER -> "game_offer"
        AddRemoveSource.BIRTHDAY_COUPON -> "birthday_coupon"
        AddRemoveSource.CAROUSEL -> "carousel"
        AddRemoveSource.GOALS -> "goals"
        // All three PRODUCT_RECOMMENDATIONS_ constants shorten "recommendations" to "recommend";
        // for example, PRODUCT_RECOMMENDATIONS_SEARCH is reported as "product_recommend_search".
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
        AddRemoveSource.START_PAGE_WATERFALL -> "start_page_waterfall"
        // This string does not follow the constant name: MAIN_PAGE_ONE_CAROUSEL is reported as
        // "start_page_carousel", not "main_page_one_carousel".
        AddRemoveSource.MAIN_PAGE_ONE_CAROUSEL -> "start_page_carousel"
        AddRemoveSource.MAIN_PAGE_FAVORITE_CATEGORIES_CAROUSEL -> "main_page_favorite_categories_carousel"
        AddRemoveSource.FAVORITE_CATEGORIES_GOODS -> "favorite_categories_goods"
        AddRemoveSource.COMBO_DETAIL -> "combo_detail"
        AddRemoveSource.COMBO_CAROUSEL -> "combo_carousel"
        AddRemoveSource.COMBO_LISTING -> "combo_listing"
        AddRemoveSource.START_SEARCH_CAROUSEL -> "start_search_carousel"
        AddRemoveSource.AUTO -> "auto"
        AddRemoveSource.AUTO_START_APP -> "auto_start_app"
        AddRemoveSource.RESTORE -> "restore"
        // This string adds a prefix: MANUAL_QTY is reported as "cart_manual_qty".
        AddRemoveSource.MANUAL_QTY -> "cart_manual_qty"
        AddRemoveSource.FORGOTTEN_ITEMS -> "forgotten_items"
        AddRemoveSource.RECENTLY_SEEN -> "recently_seen"
        AddRemoveSource.MAIN_PAGE -> "main_page"
        AddRemoveSource.RECOMMENDED_LISTING -> "recommended_listing"
        AddRemoveSource.FAVORITE_LISTING -> "favorite_listing"
        AddRemoveSource.SEARCH_SUGGEST_LISTING -> "search_suggest_listing"
        AddRemoveSource.VIEWED_LISTING -> "viewed_listing"
        AddRemoveSource.REPLACEMENT_PRODUCT_LISTING -> "replacement_product_listing"
        AddRemoveSource.REPLACEMENT_PRODUCT_CARD -> "replacement_product_card"
        AddRemoveSource.UNLIMIT_RECOMMENDATIONS_EMPTY_CART -> "unlimit_recommendations_empty_cart"
        AddRemoveSource.UNLIMIT_RECOMMENDATIONS_CART -> "unlimit_recommendations_cart"
        AddRemoveSource.RECOMMENDATION_CART -> "recommendation_cart"
        AddRemoveSource.PRODUCT -> "product"
        AddRemoveSource.PRODUCT_FD -> "product_fd"
        AddRemoveSource.PRODUCT_ENGINE -> "product_engine"
        AddRemoveSource.SHOWCASE_ENGINE -> "showcase_engine"
        AddRemoveSource.PRODUCT_DETAILS -> "product_details"
        AddRemoveSource.PRODUCT_ATTACHES -> "product_attaches"
        AddRemoveSource.TOOLBAR_BUTTON -> "toolbar_button"
        AddRemoveSource.PAYMENT_DIALOG -> "payment_dialog"
        AddRemoveSource.PRODUCT_CARD -> "product_card"
        // SUGGESTS and SUGGEST are separate constants with separate strings, "suggests" and
        // "suggest", so changing one leaves the other's events unchanged.
        AddRemoveSource.SUGGESTS -> "suggests"
        AddRemoveSource.WIDGET -> "widget"
        // The COUPON_TYPE_ strings differ from those of COUPON, BIRTHDAY_COUPON, SCRATCH_CARD and
        // GAME_OFFER above, so the two groups are reported under different names.
        AddRemoveSource.COUPON_TYPE_BIRTHDAY -> "coupon_type_birthday"
        AddRemoveSource.COUPON_TYPE_PROMOCODE -> "coupon_type_promocode"
        AddRemoveSource.COUPON_TYPE_SCRATCH_CARD -> "coupon_type_scratch_card"
        AddRemoveSource.COUPON_TYPE_GAME_OFFER -> "coupon_type_game_offer"
        AddRemoveSource.PERSONAL_PROMO -> "personal_promo"
    }
}

/**
 * The constants hold no data of their own. Their analytics strings exist only in toAnalyticsName,
 * which needs a branch for each new constant before the code compiles.
 */
enum class AddRemoveSource {
    CATALOG,
    SEARCH,
    SEARCH_POPULAR,
    EMPTY_SEARCH,
    SUGGEST,
    PRODUCT_PAGE,
    CART,
    UNLIMIT_RECOMMENDATIONS,
    UNLIMIT_CART,
    UNLIMIT_EMPTY_CART,
    PROMOACTION,
    PREVIOUS_ORDERS,
    SIMILAR_PRODUCTS,
    FAVORITES,
    PURCHASES,
    REPEAT_ORDER,
    CUSTOMER_CHOICE,
    MAIN_PAGE_CUSTOMER_CHOICE,
    EXCLUSIVE_GOODS,
    MAIN_PAGE_EXCLUSIVE_GOODS,
    NEW,
    MAIN_PAGE_NEW,
    RECIPE,
    ALL_REVIEWS,
    TREND,
    OFFER,
    DEEPLINK,
    STAMPS_ITEMS,
    SCAN_HISTORY,
    BEST_PRICE,
    MAIN_PAGE_BEST_PRICE,
    ORDER_DETAILS,
    MAIN_PAGE_CAROUSEL_PREVIOUS_ORDERS,
    COMPLEMENT,
    CART_FAVORITE_PRODUCTS,
    MAIN_PAGE_RECOMMENDATIONS,
    MAIN_PAGE_CAROUSEL,
    POFFER,
    COUPON,
    SCRATCH_CARD,
    GAME_OFFER,
    BIRTHDAY_COUPON,
    CAROUSEL,
    GOALS,
    PRODUCT_RECOMMENDATIONS_CATALOG,
    PRODUCT_RECOMMENDATIONS_PRODUCT_PAGE,
    PRODUCT_RECOMMENDATIONS_SEARCH,
    SELECTION,
    CAROUSEL_SELECTION,
    BRAND,
    SIMILAR_PRODUCTS_CART,
    CLUB_DISCOVERY,
    ZOO,
    ORDERS_HISTORY,
    SHARE_CART,
    AUTO_LIST_SHARE_CART,
    ORDER_STATUS,
    MAIN_PAGE_WATERFALL,
    CATALOG_1_WATERFALL,
    START_PAGE_WATERFALL,
    MAIN_PAGE_ONE_CAROUSEL,
    MAIN_PAGE_FAVORITE_CATEGORIES_CAROUSEL,
    FAVORITE_CATEGORIES_GOODS,
    COMBO_DETAIL,
    COMBO_CAROUSEL,
    COMBO_LISTING,
    START_SEARCH_CAROUSEL,
    AUTO,
    AUTO_START_APP,
    RESTORE,
    MANUAL_QTY,
    FORGOTTEN_ITEMS,
    RECENTLY_SEEN,
    MAIN_PAGE,
    RECOMMENDED_LISTING,
    FAVORITE_LISTING,
    SEARCH_SUGGEST_LISTING,
    VIEWED_LISTING,
    REPLACEMENT_PRODUCT_LISTING,
    REPLACEMENT_PRODUCT_CARD,
    UNLIMIT_RECOMMENDATIONS_EMPTY_CART,
    UNLIMIT_RECOMMENDATIONS_CART,
    RECOMMENDATION_CART,
    PRODUCT,
    PRODUCT_FD,
    PRODUCT_ENGINE,
    SHOWCASE_ENGINE,
    PRODUCT_DETAILS,
    PRODUCT_ATTACHES,
    TOOLBAR_BUTTON,
    PAYMENT_DIALOG,
    PRODUCT_CARD,
    SUGGESTS,
    WIDGET,
    COUPON_TYPE_BIRTHDAY,
    COUPON_TYPE_PROMOCODE,
    COUPON_TYPE_SCRATCH_CARD,
    COUPON_TYPE_GAME_OFFER,
    PERSONAL_PROMO
}
