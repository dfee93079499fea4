/*
 * Builds a Toggle for "exp_new_offer_new_user_v1". The value is the ExpABValues entry that matches
 * the remote string, and the toggle offers ExpABValues.list() as its variants.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda78(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any? {
        val featureName = "exp_new_offer_new_user_v1"
        // The first entry whose value matches the raw remote value, ignoring case, is chosen. For
        // example, raw "Control" would match an entry whose value is "control". The provider is
        // queried once per entry compared.
        val value = ExpABValues.entries.firstOrNull {
            it.value.equals(provider.getFeatureValue(featureName), ignoreCase = true)
        } ?: ExpABValues.DEFAULT
        val variants = ExpABValues.list()
        // Enabled mirrors the chosen entry's isEnabled.
        val experiment = value.isEnabled

        return Toggle(
            key = featureName,
            value = value,
            description = "Перекрас оффера новичка",
            availableValues = variants,
            enabled = experiment
        )
    }
}
