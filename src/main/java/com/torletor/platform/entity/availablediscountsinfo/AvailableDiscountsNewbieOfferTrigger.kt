package com.torletor.platform.entity.availablediscountsinfo

enum class AvailableDiscountsNewbieOfferTrigger {
    NONE,
    OPEN_START_PAGE_OR_MAIN,
    OPEN_CART_PAGE,
    ;

    fun isShowed(): Boolean = this != NONE
}
