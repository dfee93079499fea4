package ru.talrolor.config

enum class ExpSbpBannerBadgeValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST_A("test_a"),
    TEST_B("test_b");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
