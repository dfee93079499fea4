/*
 * Builds a Toggle for exp_personal_promo_sorting by mapping the provider's raw feature value
 * through ExpValues. The mapped value's isEnabled becomes the enabled flag, and ExpValues.list()
 * supplies the selectable options.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda111(val provider: ToggleProvider) : Function0<Any> {

    override fun invoke(): Any {
        val values = ExpValues.map(provider.getFeatureValue("exp_personal_promo_sorting"))
        val list = ExpValues.list()
        val enabled = values.isEnabled
        return Toggle(
            "exp_personal_promo_sorting",
            values,
            "Сортировка по наличию внутри оффера ПП",
            list,
            enabled
        )
    }
}
