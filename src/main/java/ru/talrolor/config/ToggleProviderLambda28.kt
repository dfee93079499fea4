package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Класс-обработчик для значения фича тоглов.
 */
@Suppress("MayBeConstant")
class ToggleProviderLambda28(
    val toggleProvider: ToggleProvider
): (() -> Any?) {
    override operator fun invoke(): Any? {
         val values = ExpValues.map(toggleProvider.getFeatureValue("exp_aa_toggle_1"))
         // enabled comes from the mapped entry, so the value and the flag cannot disagree.
         return Toggle(
            key = "exp_aa_toggle_1",
            value = values,
            description = "Тогл для А/А тестов",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled
        )

    }
}
