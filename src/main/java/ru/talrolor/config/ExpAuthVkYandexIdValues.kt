package ru.talrolor.config

enum class ExpAuthVkYandexIdValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST_A("test_a"),
    TEST_B("test_b"),
    TEST_C("test_c");

    companion object {
        fun list(): List<String> = entries.map { it.value }

        fun fromValue(value: String): ExpAuthVkYandexIdValues = entries.find { it.value.equals(value, ignoreCase = true) } ?: DEFAULT
    }
}
