/*
 * With classId 0, the in-app-update experiment value is mapped to ExpValues and returned as a
 * Toggle. With any other id, the receiver is treated as CatalogDependencies and
 * currentShopMarketType() is returned for its addresses service.
 */
package ru.talrolor.config

import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.receivemethod.mapper.currentShopMarketType
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda48(
    val receiver: Any?,
    // Selects which of the bundled bodies invoke() runs.
    val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Each body casts receiver to its own type, so a classId that does not match the
        // receiver's type throws a ClassCastException.
        return when (classId) {
            0 -> {
                val provider = receiver as ToggleProvider
                val expName = "exp_in_app_update"
                val values = ExpValues.map(provider.getFeatureValue(expName))
                val list = ExpValues.list()
                // enabled follows the mapped experiment value, so whether the update screen shows
                // depends on the variant.
                val enabled = values.isEnabled
                Toggle(
                    expName,
                    values,
                    "Показывать ли экран Обновите приложение",
                    list,
                    enabled
                )
            }
            else -> (receiver as CatalogDependencies).addressesService.currentShopMarketType()
        }
    }
}
