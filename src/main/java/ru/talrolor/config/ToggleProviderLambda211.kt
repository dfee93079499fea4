/*
 * Puts two unrelated bodies in one Function0 class. With id 0 it builds the exp_non9 experiment
 * toggle from a ToggleProvider; with any other id it returns a cart title string read from the
 * LentaPayDependencies context.
 */
package ru.talrolor.config

import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.di.LentaPayDependencies

import ru.talrolor.config.model.Toggle

// Holds two lambda bodies; id selects which one runs.
class ToggleProviderLambda211(
    val receiver: Any?,
    val id: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        // Every id other than 0 takes the else branch, so the receiver's type must match the
        // chosen id; a mismatched receiver fails its cast with a ClassCastException.
        when (id) {
            0 -> {
                val provider: ToggleProvider = receiver as ToggleProvider
                val value = ExpValues.map(provider.getFeatureValue("exp_non9"))
                return Toggle(
                    key = "exp_non9",
                    value = value,
                    description = "При test не подставляем 9 в поле номера телефона",
                    availableValues = ExpValues.list(),
                    enabled = value.isEnabled
                )
            }
            else -> {
                // Returns the resolved string itself, so callers receive Any and must cast it
                // back.
                return (receiver as LentaPayDependencies).context.getString(R.string.lp_cart_pay_without_saving_card_title)
            }
        }
    }
}
