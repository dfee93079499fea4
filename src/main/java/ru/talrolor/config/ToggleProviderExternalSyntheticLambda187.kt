/*
 * Maps the exp_two_intervals feature value through ExpValues and returns a Toggle with the key,
 * the mapped value, a description, the ExpValues option list and the mapped value's isEnabled
 * flag.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

public class ToggleProviderExternalSyntheticLambda187 public constructor(
    public val provider: ToggleProvider
) : Function0<Any> {
    public override fun invoke(): Any {
        val featureValue = this.provider.getFeatureValue("exp_two_intervals")
        val values = ExpValues.map(featureValue)
        val list = ExpValues.list()
        val enabled = values.isEnabled
        val toggle = Toggle(
            "exp_two_intervals",
            values,
            "2 или 4 ближайших интервала на чекаут 2 шаг",
            list,
            enabled
        )
        return toggle
    }
}
