package com.torletor.platform.cart.analytics

enum class CartChangePopUpShowReason {
    TIME,
    ADDRESS_CHANGE,
    RECEVING_METHOD_CHANGE;

    companion object {
        val REC_METHOD_CHANGE = RECEVING_METHOD_CHANGE
    }
}
