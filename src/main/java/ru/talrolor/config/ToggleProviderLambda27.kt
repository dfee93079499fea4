/*
 * Returns a Toggle for new_promo_network or, for any nonzero classId, whether notifications are
 * enabled for the app, using a payment-types fragment's context.
 */
package ru.talrolor.config

import androidx.core.app.NotificationManagerCompat
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesFragment
import ru.talrolor.config.model.Toggle

/** Runs one of several lambda bodies sharing this class, selected by [classId]. */
class ToggleProviderLambda27(val captured: Any?, val classId: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                // Unlike the experiment toggles, the raw feature value is passed without
                // ExpValues.map, and enabled is fixed at true.
                val featureValue = (captured as ToggleProvider).getFeatureValue("new_promo_network")
                val list = ExpValues.list()
                Toggle("new_promo_network", featureValue, "Переопределяет данные для отображения скидок пользователя на основании ajdust", list, true)
            }
            else -> {
                // requireContext throws IllegalStateException when the fragment is not attached.
                val context = (captured as LentaPayPaymentTypesFragment).requireContext()
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
        }
    }
}
