package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations

enum class CartRecommendationsViewSource {
    EMPTY_CART,
    CART,
}
