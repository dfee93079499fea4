package ru.talrolor.config

enum class NotificationDefaultSection(val value: String) {
    ALL("all"),
    ACTIONS("actions"),
    ORDERS("orders"),
    PROMOCODES("promocodes");

    companion object {
        fun list(): List<String> = entries.map { it.value }
    }
}
