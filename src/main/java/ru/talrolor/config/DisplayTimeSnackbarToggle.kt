/*
 * Reads display_time_snackbar and returns it as a string Toggle with no options and a last
 * argument that is always true. The value is not parsed as a number here, so "5" and blank pass
 * through alike.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class DisplayTimeSnackbarToggle(
    private val provider: ToggleProvider
) : () -> Toggle<String> {
    override fun invoke(): Toggle<String> {
        val value = provider.getFeatureValue("display_time_snackbar")
        return Toggle(
            "display_time_snackbar",
            value,
            "Время показа глобальных snackbar в секундах. Пример: 5. Пустое значение — стандартное время приложения.",
            emptyList<String>(),
            true
        )
    }
}
