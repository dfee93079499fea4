/*
 * For classId 0, returns a Toggle for is_gateway_order_cancel, built from the preference toggles
 * with a false fallback. For any other classId, target must be an SbpPromoFragment, and the branch
 * returns the cart component's sbpPromoComponentFactory.
 */
package ru.talrolor.config

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi
import com.torletor.platform.cart.sbppromo.SbpPromoFragment
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda115(val target: Any, val classId: Int) : Function0<Any> {

    override fun invoke(): Any {
        // classId picks which of the merged lambdas this instance runs
        return when (classId) {
            0 -> {
                val toggleValue = (target as ToggleProvider).preferenceToggle
                    .getToggleValue("is_gateway_order_cancel", false)
                val list = ExpValues.list()
                Toggle(
                    "is_gateway_order_cancel",
                    toggleValue,
                    "Переключение на Api Gateway ручка \"OrderCancel\"",
                    list,
                    toggleValue
                )
            }
            else -> {
                // requireContext throws if the fragment has no context, so this branch only works
                // while it is attached. The application context is cast to Application because
                // getComponent is called on it.
                val applicationContext = (target as SbpPromoFragment).requireContext().applicationContext
                (applicationContext as Application).getComponent(CartApi::class.java)
                    .sbpPromoComponentFactory
            }
        }
    }
}
