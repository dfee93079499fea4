package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda66(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any? {
        val featureName = "exp_subscription_ui_offline_existing"
        // The raw remote value is normalised through ExpValues.map; fromExperiment then follows
        // value.isEnabled rather than being fixed.
        val value = ExpValues.map(provider.getFeatureValue(featureName))
        val variants = ExpValues.list()
        val experiment = value.isEnabled

        return Toggle(
            key = featureName,
            value = value,
            description = "Баннер в магазине (ТК из allowlist exp1 в JSON): default/control — без баннера, test — баннер",
            availableValues = variants,
            enabled = experiment
        )
    }
}
