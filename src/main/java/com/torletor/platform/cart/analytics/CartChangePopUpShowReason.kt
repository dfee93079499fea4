package com.torletor.platform.cart.analytics

enum class CartChangePopUpShowReason {
    TIME,
    ADDRESS_CHANGE,
    REC_METHOD_CHANGE
}
