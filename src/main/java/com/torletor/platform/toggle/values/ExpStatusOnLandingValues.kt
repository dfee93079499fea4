package com.torletor.platform.toggle.values

enum class ExpStatusOnLandingValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST("test");

    val isRedesignOrderStatusWidget: Boolean
        get() = this == TEST

    companion object {
        fun list(): List<String> = entries.map { it.value }

        fun fromRaw(raw: String?): ExpStatusOnLandingValues = entries.firstOrNull { it.value.equals(raw, ignoreCase = true) } ?: DEFAULT
    }
}
