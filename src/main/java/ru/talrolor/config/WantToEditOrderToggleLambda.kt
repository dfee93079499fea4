/*
 * With classId 0, returns the exp_delivery_promocode_bd_coupon toggle; with any other classId,
 * builds a WantToEditOrderViewModelFactory for a WantToEditOrderFragment from that fragment's
 * viewModelFactory.
 */
package ru.talrolor.config

import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderComponent
import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderFragment
import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderViewModelFactory
import ru.talrolor.config.model.Toggle

class WantToEditOrderToggleLambda(
    val target: Any,
    val classId: Int
) : () -> Any {

    override fun invoke(): Any = when (classId) {
        0 -> {
            val provider = target as ToggleProvider
            Toggle(
                key = "exp_delivery_promocode_bd_coupon",
                value = ExpThreeTestValues.values().find {
                    it.value.equals(
                        provider.getFeatureValue("exp_delivery_promocode_bd_coupon"),
                        ignoreCase = true
                    )
                } ?: ExpThreeTestValues.DEFAULT,
                description = "Промокод ДР15 для доставки",
                availableValues = ExpValues.list(),
                enabled = true
            )
        }
        else -> {
            val fragment = target as WantToEditOrderFragment
            // This cast throws ClassCastException if the fragment's viewModelFactory is not a
            // WantToEditOrderComponent.Factory.
            val parentComponent = fragment.viewModelFactory as WantToEditOrderComponent.Factory
            WantToEditOrderViewModelFactory(
                parentComponent
            )
        }
    }
}
