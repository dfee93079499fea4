package ru.talrolor.config

enum class ExpDefaultPaymentTypeValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST("test");

    companion object {
        fun list(): List<String> = entries.map { it.value }

        fun fromValue(value: String): ExpDefaultPaymentTypeValues = entries.find { it.value.equals(value, ignoreCase = true) } ?: DEFAULT
    }
}
