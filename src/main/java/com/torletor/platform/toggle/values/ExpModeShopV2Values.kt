package com.torletor.platform.toggle.values

enum class ExpModeShopV2Values(val value: String) {
    DEFAULT("default"),
    TEST_B("test_b"),
    TEST_C("test_c");

    val isEnabled: Boolean get() = this != DEFAULT

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
