/*
 * For classId 0, returns a Toggle for is_gateway_order_search, read from the preference toggles
 * with a false fallback. For any other classId, target must be an SbpPromoFragment, and its
 * viewModelFactory is wrapped in a new SbpPromoViewModelFactory.
 */
package ru.talrolor.config

import com.torletor.platform.cart.sbppromo.SbpPromoFragment
import com.torletor.platform.cart.sbppromo.SbpPromoViewModelFactory
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda116(val target: Any, val classId: Int) : Function0<Any> {

    override fun invoke(): Any {
        // classId picks which of the merged lambdas this instance runs
        return when (classId) {
            0 -> {
                val toggleValue = (target as ToggleProvider).preferenceToggle
                    .getToggleValue("is_gateway_order_search", false)
                val list = ExpValues.list()
                Toggle(
                    "is_gateway_order_search",
                    toggleValue,
                    "Переключение на Api Gateway ручка \"OrderSearch\"",
                    list,
                    toggleValue
                )
            }
            else -> {
                val fragment = target as SbpPromoFragment
                // Each invoke creates a fresh wrapper around whatever viewModelFactory the
                // fragment holds at that moment.
                SbpPromoViewModelFactory(fragment.viewModelFactory)
            }
        }
    }
}
