/*
 * Produces a Toggle for exp_search_image_multicard when classId is 0; otherwise it sends a
 * close-navigation effect through a payment-result fragment's view model.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.result.PaymentResultFragment
import com.torletor.platform.lentapay.payment.result.PaymentResultViewModel
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultEffect
import ru.talrolor.config.model.Toggle

/** Runs one of several lambda bodies sharing this class, selected by [classId]. */
class ToggleProviderLambda266(val captured: Any?, val classId: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = captured as ToggleProvider
                val map = ExpValues.map(provider.getFeatureValue("exp_search_image_multicard"))
                val list = ExpValues.list()
                val enabled = map.isEnabled
                Toggle("exp_search_image_multicard", map, "Фото-селекторы в мультикарточке", list, enabled)
            }
            else -> {
                // The view model is reached through the fragment's delegate, so the effect goes to
                // the store of the interactor that view model holds. Unit is returned so the
                // untyped lambda still yields a value.
                val interactor = ((captured as PaymentResultFragment).`viewModel$delegate`.value as PaymentResultViewModel).interactor
                interactor.store.effect(PaymentResultEffect.Navigation.Close)
                Unit
            }
        }
    }
}
