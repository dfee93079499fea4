/*
 * Maps the exp_unpin_tabbar feature value through ExpValues and returns a Toggle with the key, the
 * mapped value, a description, the option list and the mapped value's isEnabled flag. Unlike
 * exp_b2c_send_cart, it passes no trailing true argument.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

public class ToggleProviderExternalSyntheticLambda180 public constructor(
    public val provider: ToggleProvider
) : Function0<Any> {
    public override fun invoke(): Any {
        val featureValue = this.provider.getFeatureValue("exp_unpin_tabbar")
        val values = ExpValues.map(featureValue)
        val list = ExpValues.list()
        val enabled = values.isEnabled
        val toggle = Toggle(
            "exp_unpin_tabbar",
            values,
            "Кнопка \"к оформлению\" на корзине прибита/откреплена от таб-бару",
            list,
            enabled
        )
        return toggle
    }
}
