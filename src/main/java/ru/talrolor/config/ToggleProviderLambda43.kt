/*
 * invoke runs one of two bodies. With classId 0 it picks the default notifications tab from a
 * remote string and returns a Toggle. With any other id it runs the receiver as an optional
 * Function0 and returns Unit.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda43(
    val receiver: Any?,
    // Selects which of the bundled bodies invoke() runs.
    val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                // With classId 0 the receiver must be a ToggleProvider, or this cast throws.
                val provider = receiver as ToggleProvider
                // The remote value is compared with each entry's value, ignoring case. The first
                // entry that matches wins.
                val section = NotificationDefaultSection.entries.firstOrNull {
                    it.value.equals(provider.getFeatureValue("notifications_default_section"), ignoreCase = true)
                }
                // A missing or unknown value falls back to ALL, so the Toggle always holds a valid
                // section.
                val notificationDefaultSection = section ?: NotificationDefaultSection.ALL
                val list = NotificationDefaultSection.list()
                Toggle(
                    "notifications_default_section",
                    notificationDefaultSection,
                    "Вкладка экрана Уведомлений по умолчанию",
                    list,
                    true
                )
            }
            else -> {
                // A null receiver is allowed: the call is skipped and Unit is still returned.
                val function = receiver as Function0<*>?
                function?.invoke()
                Unit
            }
        }
    }
}
