package com.torletor.kmp.bonusgame

/** The variants of the online-categories experiment; any but [DEFAULT] shows the app-bar icon. */
enum class OnlineCategoriesVariant {
    DEFAULT,
    TEST_A,
    TEST_B,
    TEST_C,
}
