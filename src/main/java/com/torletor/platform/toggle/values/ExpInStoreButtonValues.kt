package com.torletor.platform.toggle.values

enum class ExpInStoreButtonValues(val value: String) {
    DEFAULT("default"),
    TEST_A("test_a"),
    TEST_B("test_b"),
    TEST_C("test_c");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
