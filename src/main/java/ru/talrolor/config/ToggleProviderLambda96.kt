/*
 * For kind 0, builds the exp_editing_cnc_onboarding Toggle from ExpValues-mapped provider values.
 * For any other kind, sends one new PaymentEffect.LoadPaymentType.Start to the target callback and
 * returns Unit.
 */
package ru.talrolor.config

import com.torletor.platform.cart.android.payment.PaymentEffect
import ru.talrolor.config.model.Toggle

/** Builds a value or sends an effect on demand; [kind] selects which from [target]. */
class ToggleProviderLambda96(private val target: Any, private val kind: Int) : () -> Any? {

    /**
     * Only the callback's parameter type is unchecked. A target that is not a function still
     * throws ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val provider = target as ToggleProvider
                val values = ExpValues.map(provider.getFeatureValue("exp_editing_cnc_onboarding"))
                val list = ExpValues.list()
                val enabled = values.isEnabled
                Toggle("exp_editing_cnc_onboarding", values, "Онбординг редактирование заказа самовывоза", list, enabled)
            }
            else -> {
                (target as (PaymentEffect) -> Unit).invoke(PaymentEffect.LoadPaymentType.Start())
                // Unit is returned explicitly because invoke must yield an Any? value.
                Unit
            }
        }
}
