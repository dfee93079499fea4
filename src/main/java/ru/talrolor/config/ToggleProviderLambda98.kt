package ru.talrolor.config

import com.torletor.platform.cart.android.payment.PaymentEffect
import ru.talrolor.config.model.Toggle

/** Builds a value or sends effects on demand; [kind] selects which from [target]. */
class ToggleProviderLambda98(private val target: Any, private val kind: Int) : () -> Any? {

    /**
     * The function-type cast is unchecked at runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val provider = target as ToggleProvider
                val values = ExpValues.map(provider.getFeatureValue("exp_referral_program_type"))
                val list = ExpValues.list()
                val enabled = values.isEnabled
                Toggle("exp_referral_program_type", values, "Новая реферальная программа (омни)", list, enabled)
            }
            else -> {
                val onPaymentEffect = target as (PaymentEffect) -> Unit
                // The dismiss effect is sent first, then the TaldaVel add effect, in this order on
                // every call.
                onPaymentEffect(PaymentEffect.Dialog.Dismiss)
                onPaymentEffect(PaymentEffect.NewPayment.Add.TaldaVel)
                Unit
            }
        }
}
