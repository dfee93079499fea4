/*
 * For kind 0, builds the exp_change_directory_gr_3121_3122 Toggle from ExpValues-mapped provider
 * values. For any other kind, sends PaymentEffect.Dialog.Dismiss to the target callback and
 * returns Unit.
 */
package ru.talrolor.config

import com.torletor.platform.cart.android.payment.PaymentEffect
import ru.talrolor.config.model.Toggle

/** Builds a value or sends an effect on demand; [kind] selects which from [target]. */
class ToggleProviderLambda99(private val target: Any, private val kind: Int) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val provider = target as ToggleProvider
                // The mapped values give both the toggle's value and, through isEnabled, its last
                // argument, so that argument follows the feature value.
                val values = ExpValues.map(provider.getFeatureValue("exp_change_directory_gr_3121_3122"))
                val list = ExpValues.list()
                val enabled = values.isEnabled
                Toggle(
                    "exp_change_directory_gr_3121_3122",
                    values,
                    "Переход в каталог по тапу на формат на разводящей default/control — старая, test — новая",
                    list,
                    enabled
                )
            }
            else -> {
                (target as (PaymentEffect) -> Unit).invoke(PaymentEffect.Dialog.Dismiss)
                // Explicit Unit keeps the effect branch's result an Any? value like the Toggle
                // branch.
                Unit
            }
        }
}
