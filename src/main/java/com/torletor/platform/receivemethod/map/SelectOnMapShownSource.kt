/*
 * Lists the places from which the map screen can be opened, and toLONaming maps each one to a
 * lowercase name in LO notation. The when has no else branch, so a new constant fails to compile
 * until it gets a name here. The fragment passes these constants through its arguments by name, so
 * renaming one changes what saved arguments can be read back.
 */
package com.torletor.platform.receivemethod.map

enum class SelectOnMapShownSource {
    MAP,
    RESPONSE_403,
    FIRST_LAUNCH,
    CHECKOUT,
    MAIN_PAGE,
    START_PAGE_HOME,
    START_PAGE_ADDRESS_SELECT,
    START_PAGE_CATALOG,
    START_PAGE_CART,
    START_PAGE_PROFILE,
    START_PAGE_CARD_ONE,
    START_PAGE_SHOP,
    ACTION_PREVIEW,
    PROFILE,
    LOGIN,
    CART,
    ACTION,
    PRODUCT_PAGE,
    ONLY_PICKUP_CATALOG,
    ONLY_PICKUP_PRODUCT_PAGE,
    ONLY_PICKUP_FAVORITES,
    ONLY_PICKUP_PREVIOUS_ORDERS,
    ONLY_PICKUP_COUPON,
    ONLY_PICKUP_POFFER,
    ONLY_PICKUP_SEARCH,
    ONLY_PICKUP_ACTION,
    ONLY_PICKUP_MY_CHOICE,
    ONLY_PICKUP_PERSONAL_PROMO,
    ONLY_PICKUP_SIMILAR,
    ONLY_DELIVERY_CATALOG,
    STAMPS_ONLY_DELIVERY,
    PERSONAL_PROMO_DETAILS,
    ONLY_DELIVERY_SIMILAR
}

/**
 * Имя источника показа карты в нотации LO.
 */
internal fun SelectOnMapShownSource.toLONaming() =
    when (this) {
        // Most entries are the constant name in lower case, for example ONLY_PICKUP_COUPON gives
        // "only_pickup_coupon". The exceptions are noted below.
        SelectOnMapShownSource.MAP -> "map"
        SelectOnMapShownSource.FIRST_LAUNCH -> "first_launch"
        SelectOnMapShownSource.CHECKOUT -> "checkout"
        SelectOnMapShownSource.MAIN_PAGE -> "main_page"
        // Five start-page variants share one name; START_PAGE_SHOP and START_PAGE_CARD_ONE keep
        // their own.
        SelectOnMapShownSource.START_PAGE_CATALOG,
        SelectOnMapShownSource.START_PAGE_HOME,
        SelectOnMapShownSource.START_PAGE_ADDRESS_SELECT,
        SelectOnMapShownSource.START_PAGE_CART,
        SelectOnMapShownSource.START_PAGE_PROFILE -> "start_page"
        SelectOnMapShownSource.START_PAGE_SHOP -> "start_page_shop"
        SelectOnMapShownSource.START_PAGE_CARD_ONE -> "start_page_card_one"
        SelectOnMapShownSource.PROFILE -> "profile"
        SelectOnMapShownSource.LOGIN -> "login"
        SelectOnMapShownSource.CART -> "cart"
        // ACTION becomes "promo", while ONLY_PICKUP_ACTION keeps "only_pickup_action".
        SelectOnMapShownSource.ACTION -> "promo"
        SelectOnMapShownSource.PRODUCT_PAGE -> "product_page"
        SelectOnMapShownSource.ONLY_PICKUP_CATALOG -> "only_pickup_catalog"
        SelectOnMapShownSource.ONLY_PICKUP_PRODUCT_PAGE -> "only_pickup_product_page"
        SelectOnMapShownSource.ONLY_PICKUP_FAVORITES -> "only_pickup_favorites"
        SelectOnMapShownSource.ONLY_PICKUP_PREVIOUS_ORDERS -> "only_pickup_previous_orders"
        SelectOnMapShownSource.ONLY_PICKUP_COUPON -> "only_pickup_coupon"
        SelectOnMapShownSource.ONLY_PICKUP_POFFER -> "only_pickup_poffer"
        SelectOnMapShownSource.ONLY_PICKUP_SEARCH -> "only_pickup_search"
        SelectOnMapShownSource.ONLY_PICKUP_ACTION -> "only_pickup_action"
        SelectOnMapShownSource.ONLY_PICKUP_MY_CHOICE -> "only_pickup_my_choice"
        SelectOnMapShownSource.ONLY_PICKUP_PERSONAL_PROMO -> "only_pickup_personal_promo"
        SelectOnMapShownSource.ONLY_DELIVERY_CATALOG -> "only_delivery_catalog"
        SelectOnMapShownSource.STAMPS_ONLY_DELIVERY -> "stamps_only_delivery"
        // PERSONAL_PROMO_DETAILS becomes "poffer", not its lowercased name.
        SelectOnMapShownSource.PERSONAL_PROMO_DETAILS -> "poffer"
        SelectOnMapShownSource.RESPONSE_403 -> "response_403"
        SelectOnMapShownSource.ONLY_PICKUP_SIMILAR -> "only_pickup_similar"
        SelectOnMapShownSource.ONLY_DELIVERY_SIMILAR -> "only_delivery_similar"
        // ACTION_PREVIEW reverses the word order, giving "preview_action".
        SelectOnMapShownSource.ACTION_PREVIEW -> "preview_action"
    }
