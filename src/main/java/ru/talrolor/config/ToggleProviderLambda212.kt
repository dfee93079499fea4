/*
 * Puts two unrelated bodies in one Function0 class. With id 0 it builds the
 * exp_search_unified_cms_widgets toggle from a ToggleProvider's feature value; with any other id
 * it returns the new-card string from the LentaPayDependencies context.
 */
package ru.talrolor.config

import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.di.LentaPayDependencies

import ru.talrolor.config.model.Toggle

// Holds two lambda bodies; id selects which one runs.
class ToggleProviderLambda212(
    val receiver: Any?,
    val id: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        // The receiver's type must fit the id: id 0 needs a ToggleProvider, and every other id
        // needs LentaPayDependencies. Otherwise the cast throws a ClassCastException.
        when (id) {
            0 -> {
                val provider: ToggleProvider = receiver as ToggleProvider
                val value = ExpValues.map(provider.getFeatureValue("exp_search_unified_cms_widgets"))
                return Toggle(
                    key = "exp_search_unified_cms_widgets",
                    value = value,
                    description = "Поиск. Единый экран. CMS-виджеты под блоком \"Вы искали\"",
                    availableValues = ExpValues.list(),
                    enabled = value.isEnabled
                )
            }
            else -> {
                // The result is a plain String typed as Any, so the caller decides how to use it.
                return (receiver as LentaPayDependencies).context.getString(R.string.lp_cart_new_card)
            }
        }
    }
}
