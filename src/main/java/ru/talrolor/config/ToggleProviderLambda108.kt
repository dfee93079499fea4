/*
 * Depending on classId, this builds the cart-lookup gateway toggle from a preference defaulting to
 * false, or sends AccountEditEffect.AccountDelete.HideDialog to an effect handler.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda108(private val target: Any, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> return (target as ToggleProvider).run {
                // The same boolean is the toggle's value and its enabled flag, so the toggle is on
                // exactly when the preference is true.
                val toggleValue = preferenceToggle.getToggleValue("is_gateway_cart", false)
                Toggle(
                    "is_gateway_cart",
                    toggleValue,
                    "Переключение на Api Gateway ручка \"CartLookup\"",
                    ExpValues.list(),
                    toggleValue
                )
            }

            else -> return (target as Function1<AccountEditEffect, Unit>).invoke(AccountEditEffect.AccountDelete.HideDialog)
        }
    }
}
