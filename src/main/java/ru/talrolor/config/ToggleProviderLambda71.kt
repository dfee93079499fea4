/*
 * Dispatches on classId among three actions. With 0 it returns a Toggle for
 * "sbp_another_bank_hide". With 1 it passes FilterParametersIntent.Retry to target as a
 * one-argument function. Any other id calls target with no arguments, and both function branches
 * return Unit.
 */
package ru.talrolor.config

import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import ru.talrolor.config.model.Toggle

/**
 * Each classId expects a different runtime type for target: a ToggleProvider, a one-argument
 * function, or a no-argument function. A wrong pairing throws ClassCastException.
 */
class ToggleProviderLambda71(private val target: Any, private val classId: Int) : () -> Any? {
    override fun invoke(): Any? {
        // classId selects which of the merged lambdas runs
        when (classId) {
            0 -> {
                val provider = target as ToggleProvider
                val featureName = "sbp_another_bank_hide"
                // The value is read with false as the second argument.
                val value = provider.getFeatureValue(featureName, false)
                val variants = ExpValues.list()
                // The same fetched value becomes both the Toggle's value and its enabled flag,
                // while the ExpValues.list() variants are still attached.
                val experiment = value

                return Toggle(
                    key = featureName,
                    value = value,
                    description = "Скрывает или показывает кнопку \"Выбрать другой банк\" на экране \"Выберите друго\u0438\u0306 банк\" true - скрывает, false - показывает",
                    availableValues = variants,
                    enabled = experiment
                )
            }
            // The intent object itself is the single argument, and whatever the function returns
            // is dropped.
            1 -> {
                (target as (Any?) -> Any?).invoke(FilterParametersIntent.Retry)
                return Unit
            }
            else -> {
                (target as () -> Any?).invoke()
                // Like branch 1, this branch ignores the call's result and yields Unit.
                return Unit
            }
        }
    }
}
