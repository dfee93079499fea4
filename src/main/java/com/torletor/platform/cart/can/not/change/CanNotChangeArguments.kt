package com.torletor.platform.cart.can.not.change

data class CanNotChangeArguments(
    val type: Type
) {
    enum class Type {
        STORE,
        ADDRESS
    }
}
