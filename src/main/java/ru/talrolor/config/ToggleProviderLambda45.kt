/*
 * With classId 0, the result is a Toggle holding the number of days before the user is asked to
 * rate the app again. Any other id runs the receiver as an optional Function0 and returns Unit.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda45(
    val receiver: Any?,
    // Selects which of the bundled bodies invoke() runs.
    val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = receiver as ToggleProvider
                val name = "rate_app_again_show_period"
                // 0L is passed with the name, so the Toggle holds a Long. enabled is always true
                // here.
                Toggle(
                    name,
                    provider.getFeatureValue(0L, name),
                    "Количество дней до повторной оценки приложения если пользователь ранее уже давал оценку",
                    enabled = true
                )
            }
            else -> {
                // A null receiver only skips the call, and the result is still Unit.
                val function = receiver as Function0<*>?
                function?.invoke()
                Unit
            }
        }
    }
}
