package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Класс-обработчик для значения фича тоглов.
 */
@Suppress("MayBeConstant")
class ToggleProviderLambda273(
    val toggleProvider: ToggleProvider
): (() -> Any?) {
    override operator fun invoke(): Any? {
         // No mapping and no availableValues are used here, and enabled is fixed to true whatever
         // the value is.
         return Toggle(
            key = "is_animated_search",
            value = toggleProvider.getFeatureValue("is_animated_search"),
            description = "Конфиг анимированного поиска",
            enabled = true
        )

    }
}
