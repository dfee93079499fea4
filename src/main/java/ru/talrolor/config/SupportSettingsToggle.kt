/*
 * Wraps the supportSettings feature value in a Toggle that is enabled whatever the value is and
 * lists no availableValues.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

internal class SupportSettingsToggle(
    private val provider: ToggleProvider,
) : () -> Any {

    override fun invoke(): Any = Toggle(
        key = "supportSettings",
        value = provider.getFeatureValue("supportSettings"), 
        description = "Настройки доступной поддержки",
        enabled = true,
    )
}
