/*
 * Builds the exp_cl_new_tapbar toggle on every invoke by reading the provider's raw flag and
 * mapping it through ExpValues.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ExpClNewTapbarToggleLambda(
    val provider: ToggleProvider
) : () -> Any {
    override fun invoke(): Any {
        // The flag is read again on every call, so the result reflects the provider's current
        // value; enabled comes from the mapped value's isEnabled.
        val values = ExpValues.map(provider.getFeatureValue("exp_cl_new_tapbar"))
        return Toggle(
            key = "exp_cl_new_tapbar",
            value = values,
            description = "отображение \"Мои товары\" в тапбаре, отображение профиля на главной, возможность отображения онбордингов.",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled
        )
    }
}
