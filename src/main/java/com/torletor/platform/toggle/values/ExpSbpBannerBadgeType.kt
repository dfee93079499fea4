package com.torletor.platform.toggle.values

enum class ExpSbpBannerBadgeType(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST_A("test_a"),
    TEST_B("test_b"),
    COMFORT("comfort"),
    ACTIONABLE("actionable");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
