package ru.talrolor.config

enum class ButtonValues(val value: String) {
    OFF("off"),
    TEST("test");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
