package ru.talrolor.config

enum class ExpCheckoutPromoNewUsersValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST("test")
}
