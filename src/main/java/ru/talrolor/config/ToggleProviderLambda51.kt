/*
 * With classId 0, the result is an always-enabled Toggle holding the production push-statistics
 * collector URL, with a fixed fallback. With any other id, the change-subscription dialog is
 * hidden through a LentaPayPaymentTypesViewModel and Unit is returned.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda51(
    val receiver: Any?,
    // Selects which of the bundled bodies invoke() runs.
    val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val name = "url_push_statistics_service_production"
                var value = (receiver as ToggleProvider).getFeatureValue(name)
                // Only an empty string is replaced by the fixed production fallback. Any other
                // value is kept as it is.
                if (value.length == 0) {
                    value = "https://gw.company.example/communication/notification"
                }
                Toggle(name, value, "Url прода колектора пушей", enabled = true)
            }
            else -> {
                val model = receiver as LentaPayPaymentTypesViewModel
                // The hide effect goes through the view model's interactor, not the view model's
                // own effect method.
                model.interactor.effect(LentaPayTabEffect.ChangeSubscriptionDialog.Hide)
                Unit
            }
        }
    }
}
