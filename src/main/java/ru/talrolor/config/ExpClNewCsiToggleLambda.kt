/*
 * Builds the exp_cl_new_csi toggle: the provider's raw feature value is mapped through ExpValues,
 * and the mapped value's isEnabled sets enabled.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ExpClNewCsiToggleLambda(
    val provider: ToggleProvider
) : () -> Any {
    override fun invoke(): Any {
        val values = ExpValues.map(provider.getFeatureValue("exp_cl_new_csi"))
        return Toggle("exp_cl_new_csi", values, "Оценка онлайн заказа через агв", ExpValues.list(), values.isEnabled)
    }
}
