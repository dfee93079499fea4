/*
 * With classId 0 it builds a Toggle for "exp_new_offer_new_user". Its value is the ExpABValues
 * entry that matches the remote string. With any other id it casts target to the imported
 * payment-types view model, sends it the Navigation.Faq effect, and returns Unit.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import ru.talrolor.config.model.Toggle

/**
 * The type target must have depends on classId. Pairing an id with the wrong kind of object throws
 * ClassCastException at the cast.
 */
class ToggleProviderLambda76(private val target: Any, private val classId: Int) : () -> Any? {
    override fun invoke(): Any? {
        // classId selects which of the merged lambdas runs
        when (classId) {
            0 -> {
                val provider = target as ToggleProvider
                val featureName = "exp_new_offer_new_user"
                // The entries are scanned in declaration order, and the first entry whose value
                // equals the raw remote value, ignoring case, wins. For example, raw "TEST"
                // matches an entry whose value is "test". getFeatureValue is called again for each
                // entry compared.
                val value = ExpABValues.entries.firstOrNull {
                    it.value.equals(provider.getFeatureValue(featureName), ignoreCase = true)
                } ?: ExpABValues.DEFAULT
                val variants = ExpABValues.list()
                // Enabled follows the chosen entry's isEnabled.
                val experiment = value.isEnabled

                return Toggle(
                    key = featureName,
                    value = value,
                    description = "Перекрас оффера новичка",
                    availableValues = variants,
                    enabled = experiment
                )
            }
            else -> {
                (target as LentaPayPaymentTypesViewModel).effect(LentaPayPaymentTypesEffect.Navigation.Faq)
                // The effect call's result is not returned. This branch always yields Unit.
                return Unit
            }
        }
    }
}
