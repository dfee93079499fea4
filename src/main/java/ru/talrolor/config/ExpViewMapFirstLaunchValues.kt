package ru.talrolor.config

enum class ExpViewMapFirstLaunchValues(val value: String) {
    DELIVERY("delivery"),
    SHOP("shop");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
