package com.torletor.platform.toggle.values

enum class ExpNewOfferNewUser(val value: String) {
    DEFAULT("default"),
    TEST_A("test_a"),
    TEST_B("test_b");

    fun isEnabled(): Boolean = this != DEFAULT

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
