/*
 * Maps the exp_from_store_myself feature value through ExpValues and returns a Toggle with the
 * key, the mapped value, a description, the option list and the mapped value's isEnabled flag,
 * without a trailing true.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

public class ToggleProviderExternalSyntheticLambda186 public constructor(
    public val provider: ToggleProvider
) : Function0<Any> {
    public override fun invoke(): Any {
        val featureValue = this.provider.getFeatureValue("exp_from_store_myself")
        val values = ExpValues.map(featureValue)
        val list = ExpValues.list()
        val enabled = values.isEnabled
        val toggle = Toggle(
            "exp_from_store_myself",
            values,
            "переключатель \"заберу из магазина\" на чекауте",
            list,
            enabled
        )
        return toggle
    }
}
