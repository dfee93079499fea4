/*
 * Yields a Toggle for exp_search_pdp_move_reviews, whose enabled flag comes from the mapped
 * feature value, or hands PaymentResultEffect.Navigation.Close to a captured one-argument function
 * for any nonzero classId.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultEffect
import ru.talrolor.config.model.Toggle

/** Runs one of several lambda bodies sharing this class, selected by [classId]. */
class ToggleProviderLambda268(val captured: Any?, val classId: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = captured as ToggleProvider
                val map = ExpValues.map(provider.getFeatureValue("exp_search_pdp_move_reviews"))
                val list = ExpValues.list()
                val enabled = map.isEnabled
                Toggle("exp_search_pdp_move_reviews", map, "Перенос отзывов вниз на PDP", list, enabled)
            }
            else -> {
                (captured as (Any?) -> Any?).invoke(PaymentResultEffect.Navigation.Close)
                // Whatever the captured function returns is discarded; this branch always yields
                // Unit.
                Unit
            }
        }
    }
}
