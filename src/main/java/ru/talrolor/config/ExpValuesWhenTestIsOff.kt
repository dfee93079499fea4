package ru.talrolor.config

enum class ExpValuesWhenTestIsOff(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST("test")
}
