/*
 * Builds a fresh Toggle on each call for the experiment that chooses the new or old catalog block
 * on the "Разводящая" screen.
 */
package ru.talrolor.config

import kotlin.jvm.functions.Function0
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda257(private val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override fun invoke(): Toggle<ExpValues> {
        val value = ExpValues.map(provider.getFeatureValue("exp_new_bs_catalog_startpage"))
        // Per the description, "test" selects the new block. Enabled is taken from the mapped
        // ExpValues value's isEnabled rather than from the raw string.
        return Toggle(
            key = "exp_new_bs_catalog_startpage",
            value = value,
            description = "Отвечает за то будет ли новый бщ каталога на разводящей или старый на экране \"Разводящая\". \"default\", \"control\" - старый, \"test\" - новый",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled,
        )
    }
}
