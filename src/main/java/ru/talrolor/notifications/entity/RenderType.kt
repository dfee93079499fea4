package ru.talrolor.notifications.entity

/**
 * How a push is shown: a plain notification or an order live activity drawn with custom views.
 */
enum class RenderType {
    PUSH,
    LA;

    companion object {
        /**
         * Keyed by the entry name, which is the upper-cased render type a push carries.
         */
        val byValue: Map<String, RenderType> = entries.associateBy { it.name }
    }
}
