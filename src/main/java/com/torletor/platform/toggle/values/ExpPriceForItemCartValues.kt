package com.torletor.platform.toggle.values

enum class ExpPriceForItemCartValues(val value: String) {
    DEFAULT("default"),
    TEST("test");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
