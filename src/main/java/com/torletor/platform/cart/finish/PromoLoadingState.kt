package com.torletor.platform.cart.finish

enum class PromoLoadingState {
    DEFAULT,
    NONE,
    ACTIVATED
}
