package com.torletor.kmp.bonusgame

enum class OnlineCategoriesVariant {
    DEFAULT,
    TEST_A,
    TEST_B,
    TEST_C,
}
