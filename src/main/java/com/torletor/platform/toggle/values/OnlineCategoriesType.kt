package com.torletor.platform.toggle.values

enum class OnlineCategoriesType(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST("test");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
