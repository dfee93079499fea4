package com.torletor.platform.toggle.values

enum class ExpStatusOnLandingValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST_A("test_a"),
    TEST_B("test_b");

    val isRedesignOrderStatusWidget: Boolean
        get() = this == TEST_A || this == TEST_B

    companion object {
        fun list(): List<String> = entries.map { it.value }

        fun fromRaw(raw: String?): ExpStatusOnLandingValues = entries.firstOrNull { it.value.equals(raw, ignoreCase = true) } ?: DEFAULT
    }
}
