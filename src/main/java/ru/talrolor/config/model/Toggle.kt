package ru.talrolor.config.model

data class Toggle<T>(
    val key: String,
    val value: T,
    val description: String = "",
    val availableValues: List<T> = if (value is Boolean)
        listOf(true as T, false as T) else
        listOf("" as T),
    val enabled: Boolean,
    val isLocalOnly: Boolean = false,
)
