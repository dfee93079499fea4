package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Класс-обработчик для значения фича тоглов.
 */
@Suppress("MayBeConstant")
class ToggleProviderLambda275(
    val toggleProvider: ToggleProvider
): (() -> Any?) {
    override operator fun invoke(): Any? {
         val values = ExpValues.map(toggleProvider.getFeatureValue("exp_zones_shops_information"))
         // According to its description, the test variant uses config_zones_shops_information,
         // which ToggleProviderLambda276 provides. enabled follows the mapped entry rather than
         // being fixed.
         return Toggle(
            key = "exp_zones_shops_information",
            value = values,
            description = "UI миссий/ТК/самовывоза из GrowthBook. \"default/control\" - хардкод на клиенте, \"test\" - config_zones_shops_information",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled
        )

    }
}
