/*
 * Dispatches on classId: 0 builds the main_tab_icon Toggle, always enabled and with no
 * availableValues; any other id sends a consumer target a DeliveryTabEffect wrapping
 * PaymentEffect.EditState(true).
 */
package ru.talrolor.config

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda37(
    private val target: Any,
    private val classId: Int
) : () -> Any? {
    /**
     * With classId 0 target must be a ToggleProvider, otherwise an (Any?) -> Unit; a mismatch
     * makes the cast throw.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> run {
            val value = (target as ToggleProvider).getFeatureValue("main_tab_icon")
            Toggle(
                "main_tab_icon",
                value,
                "Кастомные иконки для таба Главная",
                enabled = true
            )
        }

        else -> run {
            (target as (Any?) -> Unit).invoke(
                DeliveryTabEffect.DeliveryEffect(PaymentEffect.EditState(true))
            )
            Unit
        }
    }
}
