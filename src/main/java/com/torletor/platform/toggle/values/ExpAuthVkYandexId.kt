package com.torletor.platform.toggle.values

enum class ExpAuthVkYandexId(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST_A("test_a"),
    TEST_B("test_b"),
    TEST_C("test_c");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
