/*
 * Each call reads the raw value for the new notifications-screen experiment from the provider,
 * maps it to ExpValues and returns a new Toggle built from it.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda40(
    val provider: ToggleProvider
) : Function0<Any?> {
    override fun invoke(): Any? {
        val expName = "exp_newui_admin_message"
        val values = ExpValues.map(provider.getFeatureValue(expName))
        val list = ExpValues.list()
        // The enabled flag comes from the mapped value, so it changes with the experiment's
        // variant.
        val enabled = values.isEnabled
        return Toggle(
            expName,
            values,
            "Показывать ли новый экран Уведомлений",
            list,
            enabled
        )
    }
}
