/*
 * Depending on classId, this builds the buyer-note-save gateway toggle from a preference, or
 * fetches the SBP comfort component factory from the CartApi component registered on the
 * Application.
 */
package ru.talrolor.config

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi
import com.torletor.platform.cart.sbpcomfort.SbpComfortFragment
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda106(private val target: Any, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> return (target as ToggleProvider).run {
                val toggleValue = preferenceToggle.getToggleValue("is_gateway_order_buyer_note_save_cart", false)
                Toggle(
                    "is_gateway_order_buyer_note_save_cart",
                    toggleValue,
                    "Переключение на Api Gateway ручка \"OrderBuyerNoteSaveCart\"",
                    ExpValues.list(),
                    toggleValue
                )
            }

            else -> return (target as SbpComfortFragment).run {
                // getComponent is called on the Application, so the fragment's application context
                // is cast to it. requireContext throws while the fragment is detached.
                val app = requireContext().applicationContext as Application
                app.getComponent(CartApi::class.java).sbpComfortComponentFactory
            }
        }
    }
}
