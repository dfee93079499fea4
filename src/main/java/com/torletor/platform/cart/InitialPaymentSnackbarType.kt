package com.torletor.platform.cart

enum class InitialPaymentSnackbarType {
    SUCCESS,
    ERROR
}
