/*
 * Builds a Toggle for exp_subscription_entry_start from the mapped feature value, or forwards
 * PaymentResultEffect.Navigation.PaymentTypes to a captured one-argument function.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultEffect
import ru.talrolor.config.model.Toggle

/** Runs one of several lambda bodies sharing this class, selected by [classId]. */
class ToggleProviderLambda267(val captured: Any?, val classId: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = captured as ToggleProvider
                val map = ExpValues.map(provider.getFeatureValue("exp_subscription_entry_start"))
                val list = ExpValues.list()
                val enabled = map.isEnabled
                Toggle("exp_subscription_entry_start", map, "MI-3707 точка входа в подписку на Разводящей: default/control — выкл, test — вкл", list, enabled)
            }
            else -> {
                (captured as (Any?) -> Any?).invoke(PaymentResultEffect.Navigation.PaymentTypes)
                // The cast checks only that captured is a one-argument function, since parameter
                // types are erased at runtime. The function's return value is dropped and Unit is
                // returned instead.
                Unit
            }
        }
    }
}
