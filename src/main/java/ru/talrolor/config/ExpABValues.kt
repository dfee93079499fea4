package ru.talrolor.config

enum class ExpABValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST_A("test_a"),
    TEST_B("test_b");

    val isEnabled: Boolean
        get() = this == TEST_A || this == TEST_B

    companion object {
        fun list(): List<String> = entries.map { it.value }

        fun fromValue(value: String): ExpABValues = entries.find { it.value.equals(value, ignoreCase = true) } ?: DEFAULT
    }
}
