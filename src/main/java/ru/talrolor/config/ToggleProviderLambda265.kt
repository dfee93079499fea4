/*
 * Returns either a Toggle for exp_search_dynamic_card_height or, for any nonzero classId, the
 * qtyFlow of a captured CustomQtyDataSource as is, without collecting it. The toggle wraps the
 * provider's feature value with ExpValues.map and takes its enabled flag from that map.
 */
package ru.talrolor.config

import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import ru.talrolor.config.model.Toggle

/** Runs one of several lambda bodies sharing this class, selected by [classId]. */
class ToggleProviderLambda265(val captured: Any?, val classId: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = captured as ToggleProvider
                val map = ExpValues.map(provider.getFeatureValue("exp_search_dynamic_card_height"))
                val list = ExpValues.list()
                val enabled = map.isEnabled
                Toggle("exp_search_dynamic_card_height", map, "Динамическая высота карточки товара", list, enabled)
            }
            else -> (captured as CustomQtyDataSource).qtyFlow
        }
    }
}
