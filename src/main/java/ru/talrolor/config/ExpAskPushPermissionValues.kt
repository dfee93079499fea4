package ru.talrolor.config

enum class ExpAskPushPermissionValues(val value: String) {
    DEFAULT("default"),
    POPUP_CAT("popup_cat"),
    ONBOARDING("onborading");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
