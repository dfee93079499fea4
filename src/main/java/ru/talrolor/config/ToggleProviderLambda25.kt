/*
 * For classId 0 it returns a Toggle for "lentapay_disabled_bank_schemas" read from a
 * ToggleProvider. For any other classId it sends ConfirmPaymentEffect.Cancel.CloseDialog to a
 * function target and returns Unit.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import ru.talrolor.config.model.Toggle

/** Lambda#25 */
class ToggleProviderLambda25(private val target: Any, private val classId: Int) : Function0<Any?> {
    // classId selects which of the merged lambda bodies runs
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val featureValue = (target as ToggleProvider).getFeatureValue("lentapay_disabled_bank_schemas")
                // Unlike the ExpValues-mapped toggles, the feature value goes in without
                // ExpValues.map and the final argument is fixed at true, so that argument does not
                // vary with what the provider returns.
                Toggle(
                    "lentapay_disabled_bank_schemas",
                    featureValue,
                    "Предоcтавляет список банков для исключения из выдачи формы СБП",
                    ExpValues.list(),
                    true,
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (ConfirmPaymentEffect) -> Any?).invoke(ConfirmPaymentEffect.Cancel.CloseDialog)
                Unit
            }
        }
    }
}
