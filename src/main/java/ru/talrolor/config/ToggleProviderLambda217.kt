/*
 * Builds the exp_catalog_new_widgets_cms toggle on each call. It maps the provider's raw feature
 * value through ExpValues.map, and the mapped entry's isEnabled becomes the toggle's enabled flag.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda217(val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override operator fun invoke(): Toggle<ExpValues> {
        val value = ExpValues.map(provider.getFeatureValue("exp_catalog_new_widgets_cms"))
        return Toggle(
            key = "exp_catalog_new_widgets_cms",
            value = value,
            description = "Плейсы CMS в каталоге: default/control — growthbook, test — CMS-конструктор",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled
        )
    }
}
