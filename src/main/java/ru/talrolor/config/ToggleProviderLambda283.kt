package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Класс-обработчик для значения фича тоглов.
 */
@Suppress("MayBeConstant")
class ToggleProviderLambda283(
    val toggleProvider: ToggleProvider
): (() -> Any?) {
    override operator fun invoke(): Any? {
         // The same boolean fills both value and enabled, so the Toggle is on exactly when the
         // flag reads true.
         val featureValue = toggleProvider.getFeatureValue("in_app_update_soft_on_off", false)
         return Toggle(
            key = "in_app_update_soft_on_off",
            value = featureValue,
            description = "Вкл/выкл не обязательного обновления",
            enabled = featureValue
        )

    }
}
