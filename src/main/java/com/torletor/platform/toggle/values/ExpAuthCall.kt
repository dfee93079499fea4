package com.torletor.platform.toggle.values

enum class ExpAuthCall(val value: String) {
    DEFAULT("default"),
    TEST_A("test_a"),
    TEST_B("test_b"),
    TEST_C("test_c"),
    TEST_D("test_d");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
