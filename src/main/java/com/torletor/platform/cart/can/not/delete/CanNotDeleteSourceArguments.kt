package com.torletor.platform.cart.can.not.delete

enum class CanNotDeleteSourceArguments {
    CART,
    LAST_ITEM,
    POPUP_DELETE_LAST_ITEM
}
