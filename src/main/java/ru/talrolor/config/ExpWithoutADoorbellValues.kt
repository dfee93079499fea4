/*
 * Lists the experiment's variants, and list() returns their string values in declaration order.
 */
package ru.talrolor.config

enum class ExpWithoutADoorbellValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST_A("test_A"),
    TEST_B("test_B");

    companion object {
        fun list(): List<String> {
            return values().map {it.value}.toList()
        }
    }
}
