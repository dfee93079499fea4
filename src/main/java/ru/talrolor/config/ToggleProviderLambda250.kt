/*
 * Wraps the "exp_start_page_button_navigation_off" feature value from the ToggleProvider in a
 * Toggle, mapped through ExpValues, with its enabled flag taken from the mapped value. The
 * provider is queried again on each invoke.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/** Lambda#250 */
class ToggleProviderLambda250(private val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override fun invoke(): Toggle<ExpValues> {
        val values = ExpValues.map(provider.getFeatureValue("exp_start_page_button_navigation_off"))
        return Toggle(
            "exp_start_page_button_navigation_off",
            values,
            "Отвечает за то будут ли отображаться \"миры \" на разводящей странице. \"default\" - отображается, \"control\" - отображается, \"test\" - не отображается",
            ExpValues.list(),
            values.isEnabled,
        )
    }
}
