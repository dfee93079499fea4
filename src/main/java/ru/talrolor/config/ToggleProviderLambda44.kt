/*
 * With classId 0, the provider's value for the subscription-banner experiment is mapped to
 * ExpValues and returned as a Toggle. With any other id, the receiver is treated as
 * CatalogDependencies and the call returns expCatalogNewWidgetsCms() from its toggles repository.
 */
package ru.talrolor.config

import com.torletor.platform.catalog.di.CatalogDependencies
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda44(
    val receiver: Any?,
    // Selects which of the bundled bodies invoke() runs.
    val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The branch other than 0 returns the repository result as it is, without wrapping it in a
        // Toggle.
        return when (classId) {
            0 -> {
                val provider = receiver as ToggleProvider
                val expName = "exp_subscription_ui_online"
                val values = ExpValues.map(provider.getFeatureValue(expName))
                val list = ExpValues.list()
                // Per the description, only the test variant shows the banner, and enabled follows
                // the mapped value.
                val enabled = values.isEnabled
                Toggle(
                    expName,
                    values,
                    "Баннер подписки в доставке/самовывозе: default/control — без баннера, test — баннер",
                    list,
                    enabled
                )
            }
            else -> (receiver as CatalogDependencies).togglesRepository.expCatalogNewWidgetsCms()
        }
    }
}
