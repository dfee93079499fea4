package ru.talrolor.config

enum class ExpABCDValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST_A("test_a"),
    TEST_B("test_b"),
    TEST_C("test_c"),
    TEST_D("test_d");

    companion object {
        fun list(): List<String> = entries.map { it.value }

        fun fromValue(value: String): ExpABCDValues = entries.find { it.value.equals(value, ignoreCase = true) } ?: DEFAULT
    }
}
