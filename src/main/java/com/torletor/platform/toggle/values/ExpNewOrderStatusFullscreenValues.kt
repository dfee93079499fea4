package com.torletor.platform.toggle.values

enum class ExpNewOrderStatusFullscreenValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST_A("test_a"),
    TEST_B("test_b");

    companion object {
        fun list(): List<String> = entries.map { it.value }

        fun fromRaw(raw: String?): ExpNewOrderStatusFullscreenValues = entries.firstOrNull { it.value.equals(raw, ignoreCase = true) } ?: DEFAULT
    }
}
