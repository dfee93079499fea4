/*
 * Depending on classId, this builds the payment-type-change gateway toggle from a preference, or
 * sends AccountEditEffect.Navigation.Back to an effect handler and returns its Unit result.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda105(private val target: Any, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> return (target as ToggleProvider).run {
                // The preference defaults to false when unset and is reused as the enabled flag.
                val toggleValue = preferenceToggle.getToggleValue("is_gateway_order_payment_type_change", false)
                Toggle(
                    "is_gateway_order_payment_type_change",
                    toggleValue,
                    "Переключение на Api Gateway ручка \"OrderPaymentTypeChange\"",
                    ExpValues.list(),
                    toggleValue
                )
            }

            else -> return (target as Function1<AccountEditEffect, Unit>).invoke(AccountEditEffect.Navigation.Back)
        }
    }
}
