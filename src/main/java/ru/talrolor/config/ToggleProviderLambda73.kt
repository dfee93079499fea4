package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda73(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any? {
        val featureName = "exp_birthday_coupon_skus"
        val value = ExpValues.map(provider.getFeatureValue(featureName))
        val variants = ExpValues.list()
        // Experiment status comes from value.isEnabled on the mapped value, so it changes with
        // the remote assignment.
        val experiment = value.isEnabled

        return Toggle(
            key = featureName,
            value = value,
            description = "Отображение товаров на экране купона с ДР",
            availableValues = variants,
            enabled = experiment
        )
    }
}
