/*
 * Runs one of two actions chosen by classId. With 0 it treats target as a ToggleProvider and
 * returns a Toggle for "delivery_cost_first_free_delivery_orders". With any other id it calls
 * target as a no-argument function and returns Unit.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * The type target must have depends on classId. A mismatched pair fails with a ClassCastException
 * at the cast inside the chosen branch.
 */
class ToggleProviderLambda68(private val target: Any, private val classId: Int) : () -> Any? {
    override fun invoke(): Any? {
        // classId selects which of the merged lambdas runs
        when (classId) {
            0 -> {
                val provider = target as ToggleProvider
                val featureName = "delivery_cost_first_free_delivery_orders"
                val value = provider.getFeatureValue(featureName)
                val variants = ExpValues.list()
                // Enabled is always true in this branch, whatever value was fetched.
                val experiment = true

                return Toggle(
                    key = featureName,
                    value = value,
                    description = "Определяет сколько у пользователя осталось бесплатных доставок",
                    availableValues = variants,
                    enabled = experiment
                )
            }
            else -> {
                (target as () -> Any?).invoke()
                // The target function's own result is discarded, so this branch always yields
                // Unit.
                return Unit
            }
        }
    }
}
