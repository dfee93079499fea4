package com.torletor.platform.receivemethod.myadresses

enum class MyAddressesShownSource {
    CHECKOUT,
    MAIN_PAGE,
    START_PAGE,
    CART,
    PROFILE,
    ACTION,
    PERSONAL_PROMO_DETAIL,
    ACTION_PREVIEW
}
