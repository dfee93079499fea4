/*
 * Builds the max_deeplink Toggle from the raw feature string. enabled is fixed to true, so the
 * toggle reports enabled even when the string is blank.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda209(private val target: ToggleProvider) : Function0<Any?> {

    override fun invoke(): Any? {
        return with(target) {
            val value = getFeatureValue("max_deeplink")
            Toggle(
                "max_deeplink",
                value,
                "Deeplink в MAX для подтверждения возраста",
                enabled = true
            )
        }
    }
}
