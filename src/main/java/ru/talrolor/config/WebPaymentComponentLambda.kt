/*
 * Branches on classId. 0 builds the exp_edit_payment_type_new toggle through the ExpValues
 * mapping, 1 calls target as a no-argument function, and any other value fetches
 * webPaymentComponentFactory from the CartApi component obtained from the Application.
 */
package ru.talrolor.config

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi
import com.torletor.platform.cart.webpayment.WebPaymentFragment
import ru.talrolor.config.model.Toggle

class WebPaymentComponentLambda(
    val target: Any, val classId: Int
) : () -> Any {

    override fun invoke(): Any = when (classId) {
        0 -> {
            val provider = target as ToggleProvider
            val values = ExpValues.map(provider.getFeatureValue("exp_edit_payment_type_new"))
            Toggle(
                key = "exp_edit_payment_type_new",
                value = values,
                description = "онбординг \"редактировать оплату до сборки\"",
                availableValues = ExpValues.list(),
                enabled = values.isEnabled
            )
        }

        // target must be a () -> Unit; the Unit it returns becomes the result of invoke.
        1 -> {
            (target as () -> Unit).invoke()
        }

        else -> {
            // requireContext throws when the fragment is not attached, and the application context
            // is cast to Application so getComponent can look up CartApi.
            val componentApi = ((target as WebPaymentFragment).requireContext().applicationContext as Application)
                .getComponent(CartApi::class.java)
            componentApi.webPaymentComponentFactory
        }
    }
}
