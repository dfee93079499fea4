package com.torletor.platform.toggle.values

enum class ExpModeShopV2Values(val value: String) {
    DEFAULT("default"),
    TEST_A("test_a"),
    TEST_B("test_b");

    val isEnabled: Boolean get() = this != DEFAULT

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
