/*
 * Enumerates source values, each constant bound to a fixed string held in wireValue. Most strings
 * are the lower-case form of the constant name.
 */
package com.torletor.kmp.analytics.catalog.common.services.viewitemservice.events.viewitem

/**
 * Constant names and wireValue strings are independent: renaming a constant keeps its string, and
 * editing a string changes the value without breaking compilation. Inserting constants mid-list
 * shifts ordinals.
 */
public enum class Source(public val wireValue: String) {
    ALREADY_BOUGHT("already_bought"),
    BRAND("brand"),
    CAROUSEL_SELECTION("carousel_selection"),
    CATALOG_1("catalog_1"),
    CATALOG_2("catalog_2"),
    CATALOG_3("catalog_3"),
    CLUB_DISCOVERY("club_discovery"),
    COMPLEMENT("complement"),
    DEEPLINK("deeplink"),
    FAVORITES("favorites"),
    FORGOTTEN_ITEMS("forgotten_items"),
    LOYALTY_DETAIL("loyalty_detail"),
    MAIN_PAGE_CAROUSEL("main_page_carousel"),
    MAIN_PAGE_WATERFALL("main_page_waterfall"),
    NOTIFICATION_LIST("notification_list"),
    PRODUCT_PAGE("product_page"),
    PROMOACTION("promoaction"),
    PURCHASES("purchases"),
    RECENTLY_SEEN("recently_seen"),
    RECIPE("recipe"),
    SEARCH("search"),
    SELECTION("selection"),
    SIMILAR_PRODUCTS("similar_products"),
    SIMILAR_PRODUCTS_ALL("similar_products_all"),
    SIMILAR_PRODUCTS_BUTTON("similar_products_button"),
    SIMILAR_PRODUCTS_CART("similar_products_cart"),
    SIMILAR_TO_ALREADY_BOUGHT("similar_to_already_bought"),
    SIMILAR_TO_FAVORITES("similar_to_favorites"),
    STAMPS_ITEMS("stamps_items"),
    START_PAGE_CAROUSEL("start_page_carousel"),
    SUGGEST_CATEGORY("suggest_category"),
    UNLIMIT_CART("unlimit_cart"),
    UNLIMIT_EMPTY_CART("unlimit_empty_cart"),
    ZOO("zoo"),
    /**
     * These last two break the snake-case pattern. Their wireValue is a Russian phrase with a
     * capital and a space, so lowercasing the constant name does not reproduce it.
     */
    ПОХОЖИЕ_ТОВАРЫ("Похожие товары"),
    С_ЭТИМ_ТОВАРОМ_ПОКУПАЮТ("С этим товаром покупают"),
}
