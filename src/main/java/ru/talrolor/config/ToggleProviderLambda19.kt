package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Toggle for the "is_promo_selection_plp" config.
 */
internal fun ToggleProvider.is_promo_selection_plp(): Toggle<String> =
    let { provider ->
        Toggle(
            key = "is_promo_selection_plp",
            value = provider.getFeatureValue("is_promo_selection_plp"),
            description = "Дополнительный конфиг для получения настроек рекомендаций листинга",
            availableValues = ExpValues.list(),
            enabled = true,
        )
    }
