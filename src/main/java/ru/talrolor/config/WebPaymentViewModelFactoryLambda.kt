/*
 * With classId 0, builds the exp_cart_free_sample toggle; with any other classId, creates a
 * WebPaymentViewModelFactory for a WebPaymentFragment target.
 */
package ru.talrolor.config

import com.torletor.platform.cart.webpayment.WebPaymentArguments
import com.torletor.platform.cart.webpayment.WebPaymentComponent
import com.torletor.platform.cart.webpayment.WebPaymentFragment
import com.torletor.platform.cart.webpayment.WebPaymentViewModelFactory
import ru.talrolor.config.model.Toggle

class WebPaymentViewModelFactoryLambda(
    val target: Any,
    val classId: Int
) : () -> Any {

    override fun invoke(): Any = when (classId) {
        0 -> {
            val provider = target as ToggleProvider
            // The mapped ExpValues value is stored as value, and its isEnabled decides enabled.
            val values = ExpValues.map(provider.getFeatureValue("exp_cart_free_sample"))
            Toggle(
                key = "exp_cart_free_sample",
                value = values,
                description = "Семплы на витринах",
                availableValues = ExpValues.list(),
                enabled = values.isEnabled
            )
        }
        else -> {
            val fragment = target as WebPaymentFragment
            // Both fragment properties are cast, viewModelFactory to WebPaymentComponent.Factory
            // and fragmentArguments to WebPaymentArguments; if either has another type, a
            // ClassCastException is thrown.
            WebPaymentViewModelFactory(
                factory = fragment.viewModelFactory as WebPaymentComponent.Factory,
                arguments = fragment.fragmentArguments as WebPaymentArguments
            )
        }
    }
}
