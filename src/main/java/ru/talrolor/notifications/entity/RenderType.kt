package ru.talrolor.notifications.entity

enum class RenderType {
    PUSH,
    LA;

    companion object {
        val byValue: Map<String, RenderType> = entries.associateBy { it.name }
    }
}
