/*
 * Picks one of three actions by classId. 0 builds a Toggle for "exp_startpage_free_delivery" from
 * a ToggleProvider, 1 runs a ToggleProviderLambda204 and drops its result, and any other value
 * sends ConfirmPaymentEffect.Confirm.Start to a function target. Only branch 0 returns a value
 * other than Unit.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import ru.talrolor.config.model.Toggle

/** Lambda#246 */
class ToggleProviderLambda246(private val target: Any, private val classId: Int) : Function0<Any?> {
    // classId selects which of the merged lambda bodies runs
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = target as ToggleProvider
                val values = ExpValues.map(provider.getFeatureValue("exp_startpage_free_delivery"))
                Toggle(
                    "exp_startpage_free_delivery",
                    values,
                    "Отвечает за показ скидки/бесплатной доставки на стартовой странице. \"default/control\" - не отображаем скидку на доставку, \"test\" - отображаем",
                    ExpValues.list(),
                    values.isEnabled,
                )
            }
            1 -> {
                (target as ToggleProviderLambda204).invoke()
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (ConfirmPaymentEffect) -> Any?).invoke(ConfirmPaymentEffect.Confirm.Start)
                Unit
            }
        }
    }
}
