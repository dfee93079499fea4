/*
 * Yields a Toggle for exp_search_pinned_reviews with its enabled flag read from the mapped feature
 * value, or, for any nonzero classId, passes PaymentResultEffect.Navigation.Rate to a captured
 * one-argument function.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultEffect
import ru.talrolor.config.model.Toggle

/** Runs one of several lambda bodies sharing this class, selected by [classId]. */
class ToggleProviderLambda269(val captured: Any?, val classId: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = captured as ToggleProvider
                val map = ExpValues.map(provider.getFeatureValue("exp_search_pinned_reviews"))
                val list = ExpValues.list()
                val enabled = map.isEnabled
                Toggle("exp_search_pinned_reviews", map, "Включает запиненные отзывы в деталке товара.", list, enabled)
            }
            else -> {
                (captured as (Any?) -> Any?).invoke(PaymentResultEffect.Navigation.Rate)
                // Only the effect delivery matters here; the function's result is ignored and Unit
                // is returned.
                Unit
            }
        }
    }
}
