package com.torletor.kmp.cart.checkout.mvi

enum class CheckoutSnackbarType
