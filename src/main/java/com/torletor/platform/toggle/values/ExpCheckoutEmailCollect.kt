package com.torletor.platform.toggle.values

enum class ExpCheckoutEmailCollect(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST_A("test_a"),
    TEST_B("test_b");

    fun isEnabled(): Boolean = this == TEST_A || this == TEST_B

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
