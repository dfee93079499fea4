package ru.talrolor.config

enum class ExpValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST("test");

    val isEnabled: Boolean
        get() = this == TEST

    companion object {
        fun list(): List<String> = entries.map { it.value }

        fun fromValue(value: String): ExpValues = entries.find { it.value.equals(value, ignoreCase = true) } ?: DEFAULT

        fun map(value: String?, ignoreCase: Boolean = false): ExpValues =
            entries.find { it.value.equals(value, ignoreCase) } ?: DEFAULT
    }
}
