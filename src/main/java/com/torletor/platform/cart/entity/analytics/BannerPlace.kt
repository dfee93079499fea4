/*
 * Lists the banner placements and turns each one into the string used for it in analytics. The
 * when in toAnalyticsName has no else branch, so a new placement does not compile until it is
 * given a string here.
 */
package com.torletor.platform.cart.entity.analytics

/**
 * Each string here is the constant name in lowercase; for example, COMBO_DETAILS_CLOSABLE gives
 * "combo_details_closable". The mapping is still written out by hand, so renaming a constant does
 * not change what is reported.
 */
fun BannerPlace.toAnalyticsName(): String {
    return when (this) {
        BannerPlace.MAIN_TOP -> "main_top"
        BannerPlace.MAIN_BOTTOM -> "main_bottom"
        BannerPlace.CLOSABLE -> "closable"
        BannerPlace.CATALOG_1 -> "catalog_1"
        BannerPlace.CATALOG_2 -> "catalog_2"
        BannerPlace.CATALOG_3 -> "catalog_3"
        BannerPlace.SEARCH -> "search"
        BannerPlace.MAIN_UNSPECIFIED -> "main_unspecified"
        BannerPlace.MAIN_UNSPECIFIED_CLOSABLE -> "main_unspecified_closable"
        BannerPlace.PROMOACTION -> "promoaction"
        BannerPlace.PRODUCT_PAGE -> "product_page"
        BannerPlace.CART -> "cart"
        BannerPlace.ORDER_HISTORY -> "order_history"
        BannerPlace.LENTA_BAR -> "lenta_bar"
        BannerPlace.CLUB_DISCOVERY -> "club_discovery"
        BannerPlace.ZOO -> "zoo"
        BannerPlace.START_PAGE -> "start_page"
        BannerPlace.START_PAGE_CLOSABLE -> "start_page_closable"
        BannerPlace.COMBO_DETAILS -> "combo_details"
        BannerPlace.COMBO_DETAILS_CLOSABLE -> "combo_details_closable"
        BannerPlace.SUBCATEGORY -> "subcategory"
        BannerPlace.LISTING -> "listing"
        BannerPlace.CATEGORY -> "category"
    }
}

enum class BannerPlace {
    MAIN_TOP,
    MAIN_BOTTOM,
    CLOSABLE,
    CATALOG_1,
    CATALOG_2,
    CATALOG_3,
    SEARCH,
    MAIN_UNSPECIFIED,
    MAIN_UNSPECIFIED_CLOSABLE,
    PROMOACTION,
    PRODUCT_PAGE,
    CART,
    ORDER_HISTORY,
    LENTA_BAR,
    CLUB_DISCOVERY,
    ZOO,
    START_PAGE,
    START_PAGE_CLOSABLE,
    COMBO_DETAILS,
    COMBO_DETAILS_CLOSABLE,
    SUBCATEGORY,
    LISTING,
    CATEGORY
}
