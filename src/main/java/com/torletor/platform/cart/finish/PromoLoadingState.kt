package com.torletor.platform.cart.finish

enum class PromoLoadingState {
    NONE,
    DEFAULT,
    ACTIVATED
}
