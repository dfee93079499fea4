package com.torletor.kmp.cart.checkout.mvi

enum class ExpWithoutADoorbellType {
    DEFAULT,
    TEST_A,
    TEST_B,
}
