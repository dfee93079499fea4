package com.torletor.platform.cart.finish.mvi

enum class EditOrderRequestsFlow {
    FIRST_OPENING,
    NEXT_OPENING,
    COUNT_CHANGED,
    CANCEL_EDITING,
    CANCEL_EDIT_ORDER,
    CANCEL_EDIT_AND_NEXT_OPENING,
    DELETE_EDIT_ORDER_AND_NEXT_OPENING
}
