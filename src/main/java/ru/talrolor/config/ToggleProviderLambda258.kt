/*
 * Builds a fresh Toggle on each call for the experiment that shows the personal discount feed
 * banner in the first-level catalog.
 */
package ru.talrolor.config

import kotlin.jvm.functions.Function0
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda258(private val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override fun invoke(): Toggle<ExpValues> {
        val value = ExpValues.map(provider.getFeatureValue("exp_ds_pd_carousel"))
        // The provider's string goes through ExpValues.map, and enabled mirrors the isEnabled of
        // that mapped value.
        return Toggle(
            key = "exp_ds_pd_carousel",
            value = value,
            description = "Отображение персональной ленты скидок (баннер Скидки для вас) в каталоге 1 уровня",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled,
        )
    }
}
