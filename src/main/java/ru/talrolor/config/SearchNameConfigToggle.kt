/*
 * Passes the raw, unconverted "search_name_config" feature value straight into a Toggle typed
 * Any?, with no list of available values and enabled always true.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class SearchNameConfigToggle(
    val provider: ToggleProvider,
) : () -> Toggle<Any?> {
    override fun invoke(): Toggle<Any?> =
        Toggle(
            key = "search_name_config",
            value = provider.getFeatureValue("search_name_config"),
            description = "Конфиг для замены хинта поисковой строки на главной по типу магазина",
            enabled = true,
        )
}
