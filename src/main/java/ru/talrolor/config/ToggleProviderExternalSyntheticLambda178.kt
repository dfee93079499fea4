/*
 * Reads the remote value of exp_b2c_send_cart, maps it through ExpValues and returns a Toggle with
 * the key, the mapped value, a description, the ExpValues option list, the mapped value's
 * isEnabled flag and a final true.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

public class ToggleProviderExternalSyntheticLambda178 public constructor(
    public val provider: ToggleProvider
) : Function0<Any> {
    public override fun invoke(): Any {
        val featureValue = this.provider.getFeatureValue("exp_b2c_send_cart")
        val values = ExpValues.map(featureValue)
        val list = ExpValues.list()
        // The enabled flag comes from the mapped value, not from the raw feature string.
        val enabled = values.isEnabled
        val toggle = Toggle(
            "exp_b2c_send_cart",
            values,
            "Поделиться корзиной",
            list,
            enabled,
            true
        )
        return toggle
    }
}
