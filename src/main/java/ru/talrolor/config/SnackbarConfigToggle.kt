/*
 * Returns the snackbar_config feature value unchanged as a string Toggle with no option list. The
 * last argument is always true. No JSON parsing or validation happens here, so a blank or
 * malformed value passes through as is.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class SnackbarConfigToggle(
    private val provider: ToggleProvider
) : () -> Toggle<String> {
    override fun invoke(): Toggle<String> {
        val value = provider.getFeatureValue("snackbar_config")
        return Toggle(
            "snackbar_config",
            value,
            "Общий конфиг постоянных snackbar. JSON объект " +
                "{\"home\":{\"delivery\":{\"id\":\"promo_123\",\"text\":\"Текст\",\"action\":\"acme://action/detail/123\",\"toggle\":\"exp_main_page_combo\"}}}",
            emptyList<String>(),
            true
        )
    }
}
