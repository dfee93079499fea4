package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Класс-обработчик для значения фича тоглов.
 */
@Suppress("MayBeConstant")
class ToggleProviderLambda276(
    val toggleProvider: ToggleProvider
): (() -> Any?) {
    override operator fun invoke(): Any? {
         // The exp_zones_shops_information experiment's description names this config for its test
         // variant.
         return Toggle(
            key = "config_zones_shops_information",
            value = toggleProvider.getFeatureValue("config_zones_shops_information"),
            description = "Конфиг UI миссий (zones), ТК (shops) и самовывоза (pickup)",
            enabled = true
        )

    }
}
