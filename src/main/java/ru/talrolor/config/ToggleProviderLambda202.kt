/*
 * Builds the wifi_store_presence_config Toggle and treats any non-blank string from
 * getFeatureValue as enabled.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda202(private val target: ToggleProvider) : Function0<Any?> {

    override fun invoke(): Any? {
        return with(target) {
            val value = getFeatureValue("wifi_store_presence_config")
            Toggle(
                "wifi_store_presence_config",
                value,
                "Конфиг локального уведомления и целевого SSID для exp_wifi_store_presence.",
                enabled = value.isNotBlank()
            )
        }
    }
}
