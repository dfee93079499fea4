package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Класс-обработчик для значения фича тоглов.
 */
@Suppress("MayBeConstant")
class ToggleProviderLambda280(
    val toggleProvider: ToggleProvider
): (() -> Any?) {
    override operator fun invoke(): Any? {
         // Mapping through ExpValues turns the raw value into an entry that carries both the shown
         // value and its isEnabled flag.
         val values = ExpValues.map(toggleProvider.getFeatureValue("exp_search_video"))
         return Toggle(
            key = "exp_search_video",
            value = values,
            description = "Включает видео в листингах/подборках/деталке",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled
        )

    }
}
