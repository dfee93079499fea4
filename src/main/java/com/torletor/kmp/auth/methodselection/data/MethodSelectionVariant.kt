package com.torletor.kmp.auth.methodselection.data

enum class MethodSelectionVariant {
    DEFAULT,
    CONTROL,
    TEST_A,
    TEST_B,
    TEST_C,
}
