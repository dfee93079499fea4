/*
 * Dispatches on classId: 0 builds the soft_update_application Toggle from a ToggleProvider target,
 * and any other id asks a CatalogDependencies target's addressesService for the current shop
 * market type.
 */
package ru.talrolor.config

import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.receivemethod.mapper.currentShopMarketType
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda287(
    private val target: Any,
    private val classId: Int
) : () -> Any? {
    /**
     * The type of target must match the branch classId selects, or the cast throws
     * ClassCastException.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> run {
            val value = (target as ToggleProvider).getFeatureValue("soft_update_application")
            Toggle("soft_update_application", value, "Данные для необязательного обновления", enabled = true)
        }

        else -> run {
            (target as CatalogDependencies).addressesService.currentShopMarketType()
        }
    }
}
