/*
 * Builds the Toggle for exp_b2c_onboarding_send_cart by mapping the provider's feature value
 * through ExpValues and passing the mapped value, the ExpValues option list, its isEnabled flag
 * and a final true with the key and description.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

public class ToggleProviderExternalSyntheticLambda179 public constructor(
    public val provider: ToggleProvider
) : Function0<Any> {
    public override fun invoke(): Any {
        val featureValue = this.provider.getFeatureValue("exp_b2c_onboarding_send_cart")
        val values = ExpValues.map(featureValue)
        val list = ExpValues.list()
        val enabled = values.isEnabled
        val toggle = Toggle(
            "exp_b2c_onboarding_send_cart",
            values,
            "Онбординг кнопки Поделиться корзиной",
            list,
            enabled,
            true
        )
        return toggle
    }
}
