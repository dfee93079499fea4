package ru.talrolor.config

enum class ExpThreeTestValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST_A("test_A"),
    TEST_B("test_B"),
    TEST_C("test_C");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
