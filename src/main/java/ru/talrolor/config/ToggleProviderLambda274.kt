package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Класс-обработчик для значения фича тоглов.
 */
@Suppress("MayBeConstant")
class ToggleProviderLambda274(
    val toggleProvider: ToggleProvider
): (() -> Any?) {
    override operator fun invoke(): Any? {
         // The value is not mapped through ExpValues, but ExpValues.list() is still offered as
         // availableValues, and enabled stays true.
         return Toggle(
            key = "darkstores_config",
            value = toggleProvider.getFeatureValue("darkstores_config"),
            description = "Конфиг для получения списка идентификаторов дарксторов",
            availableValues = ExpValues.list(),
            enabled = true
        )

    }
}
