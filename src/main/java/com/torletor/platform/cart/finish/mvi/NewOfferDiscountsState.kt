package com.torletor.platform.cart.finish.mvi

enum class NewOfferDiscountsState {
    NONE,
    HIDE,
    PROMO_CODE_READY_TO_APPLY,
    PROMO_CODE_APPLY,
    PROMO_CODE_APPLY_ONLY_FIRST_TIME,
    ANOTHER_PROMO_CODE_APPLY,
    CONDITION_NOT_MADE,
    POINTS_APPLY
}
