/*
 * Reads the exp_cl_new_csat feature value from the provider on each invoke and returns it as a
 * Toggle of ExpValues, with enabled following the mapped value's isEnabled.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Оценка оффлайн покупки через агв
 */
public class ToggleProviderLambda15(private val provider: ToggleProvider) :
    () -> Toggle<ExpValues> {
    override fun invoke(): Toggle<ExpValues> {
        val values = ExpValues.map(provider.getFeatureValue("exp_cl_new_csat"))
        return Toggle(key = "exp_cl_new_csat",
            value = values,
            description = "Оценка оффлайн покупки через агв",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled)
    }
}
