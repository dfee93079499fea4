package com.torletor.platform.cart.entity.analytics

enum class RemoveFromCartMethod {
    REMOVE_ONE_FROM_LISTING,
    REMOVE_ONE_FROM_RECIPE,
    REMOVE_ONE_FROM_ALL_REVIEWS,
    REMOVE_ONE_FROM_PRODUCT_PAGE,
    REMOVE_ONE_FROM_CART,
    ERASE_WHOLE_CART,
    REMOVE_ONE_FROM_CLUB_DISCOVERY
}
