package com.torletor.platform.toggle.values

enum class ExpForgotPutCartValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST_A("test_a"),
    TEST_B("test_b"),
    TEST_C("test_c"),
    TEST_D("test_d"),
    TEST_E("test_e"),
    TEST_F("test_f"),
    TEST_G("test_g"),
    TEST_H("test_h");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
