package ru.talrolor.config

enum class ExpOnlineCategoriesValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST("test");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
