/*
 * Builds the isShowExperimentsInAnalyticsLog Toggle from the provider's preferenceToggle rather
 * than a feature value, with false as the fallback argument; enabled mirrors that boolean, so the
 * toggle is enabled only when it reads true.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda4(private val provider: ToggleProvider) : () -> Any? {
    override fun invoke(): Any {
        val value = provider.preferenceToggle.getToggleValue(
            "isShowExperimentsInAnalyticsLog",
            false
        )

        return Toggle(
            "isShowExperimentsInAnalyticsLog",
            value,
            description = "Отображение поля экспериментов в логах аналитики",
            enabled = value
        )
    }
}
