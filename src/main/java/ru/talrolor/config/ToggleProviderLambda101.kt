/*
 * Depending on classId, this builds the cart promo-code delete gateway toggle from a stored
 * preference, or creates the bank-selector view-model factory from the fragment's viewModelFactory
 * and fragmentArguments.
 */
package ru.talrolor.config

import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorFragment
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorViewModelFactory
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda101(private val target: Any, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> return (target as ToggleProvider).run {
                // This reads a stored preference rather than an experiment value, defaults to
                // false, and uses it as both value and enabled flag.
                val toggleValue = preferenceToggle.getToggleValue("is_gateway_cart_promocode_delete", false)
                Toggle(
                    "is_gateway_cart_promocode_delete",
                    toggleValue,
                    "Переключение на Api Gateway ручка \"cartPromoCodeDelete\"",
                    ExpValues.list(),
                    toggleValue
                )
            }

            else -> return (target as SbpBankSelectorFragment).run { SbpBankSelectorViewModelFactory(viewModelFactory, fragmentArguments) }
        }
    }
}
