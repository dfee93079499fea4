/*
 * Three branches by classId: the cart-modify gateway toggle from a preference, an
 * SbpComfortViewModelFactory wrapping the fragment's viewModelFactory, or sending the
 * account-delete effect to a handler.
 */
package ru.talrolor.config

import com.torletor.platform.cart.sbpcomfort.SbpComfortFragment
import com.torletor.platform.cart.sbpcomfort.SbpComfortViewModelFactory
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda107(private val target: Any, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> return (target as ToggleProvider).run {
                // Defaults to false when unset, and the same boolean is the value and the enabled
                // flag.
                val toggleValue = preferenceToggle.getToggleValue("is_gateway_cart_modify", false)
                Toggle(
                    "is_gateway_cart_modify",
                    toggleValue,
                    "Переключение на Api Gateway ручка \"cartModify\"",
                    ExpValues.list(),
                    toggleValue
                )
            }

            // Any classId other than 0 and 1 takes the handler branch, so its target must be a
            // Function1 accepting AccountEditEffect.
            1 -> return (target as SbpComfortFragment).run { SbpComfortViewModelFactory(viewModelFactory) }
            else -> return (target as Function1<AccountEditEffect, Unit>).invoke(AccountEditEffect.AccountDelete.Delete)
        }
    }
}
