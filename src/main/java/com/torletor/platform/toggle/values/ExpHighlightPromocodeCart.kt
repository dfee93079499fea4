package com.torletor.platform.toggle.values

enum class ExpHighlightPromocodeCart(val value: String) {
    NONE("none"),
    TEST_A("test_a"),
    TEST_B("test_b");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
