/*
 * invoke has three bodies, chosen by classId. With 0, it returns a Toggle for the forced redirect
 * to the alternative app store. With 1, it returns expSearchUnifiedCmsWidgets() from the catalog
 * toggles repository. With any other id, it sends a back-navigation effect to a
 * LentaPayPaymentTypesViewModel.
 */
package ru.talrolor.config

import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda47(
    val receiver: Any?,
    // Selects which of the bundled bodies invoke() runs.
    val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val key = "removedFromStore"
                // true is passed with the key, and the result is both the Toggle value and its
                // enabled state.
                val featureValue = (receiver as ToggleProvider).getFeatureValue(key, true)
                Toggle(key, featureValue, "Вкл/Выкл принудительный переход в рустор", enabled = featureValue)
            }
            // The repository result is returned as it is, not wrapped in a Toggle.
            1 -> (receiver as CatalogDependencies).togglesRepository.expSearchUnifiedCmsWidgets()
            else -> {
                (receiver as LentaPayPaymentTypesViewModel).effect(LentaPayPaymentTypesEffect.Navigation.Back)
                // Unit is returned whatever the effect call yields, so callers of this branch get
                // no result.
                Unit
            }
        }
    }
}
