package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Класс-обработчик для значения фича тоглов.
 */
@Suppress("MayBeConstant")
class ToggleProviderLambda285(
    val toggleProvider: ToggleProvider
): (() -> Any?) {
    override operator fun invoke(): Any? {
         val values = ExpValues.map(toggleProvider.getFeatureValue("exp_softupdate_growbook"))
         // enabled mirrors the mapped entry's isEnabled, unlike in_app_update_soft_on_off, which
         // uses a raw boolean.
         return Toggle(
            key = "exp_softupdate_growbook",
            value = values,
            description = "Показывать ли экран необязательного обновления",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled
        )

    }
}
