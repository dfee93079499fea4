package com.torletor.kmp.auth

enum class AuthCallVariant {
    DEFAULT,
    TEST_A,
    TEST_B,
    TEST_C,
    TEST_D,
}
