/*
 * With classId 0, the result is a Toggle for loyalty chip write-off. With any other id, the
 * receiver is treated as CatalogDependencies and expCatalogNewWidgetsCms() is returned from its
 * toggles repository.
 */
package ru.talrolor.config

import com.torletor.platform.catalog.di.CatalogDependencies
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda53(
    val receiver: Any?,
    // Selects which of the bundled bodies invoke() runs.
    val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Only classId 0 produces a Toggle. The other branch passes the repository result through
        // unwrapped.
        return when (classId) {
            0 -> {
                // false is passed with the key, and the result is both the Toggle value and its
                // enabled state.
                val featureValue = (receiver as ToggleProvider).getFeatureValue("use_loyalty_chips", false)
                Toggle("use_loyalty_chips", featureValue, "Списание фишек", enabled = featureValue)
            }
            else -> (receiver as CatalogDependencies).togglesRepository.expCatalogNewWidgetsCms()
        }
    }
}
