/*
 * For classId 0 it turns the "exp_startpage_redesign_qr_and_loy" feature value from a
 * ToggleProvider into a Toggle. For every other classId it builds a ConfirmPaymentViewModelFactory
 * from a ConfirmPaymentFragment's viewModelFactory and fragmentArguments, and each invoke call
 * creates a new factory.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentFragment
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentViewModelFactory
import ru.talrolor.config.model.Toggle

/** Lambda#242 */
class ToggleProviderLambda242(private val target: Any, private val classId: Int) : Function0<Any?> {
    // classId selects which of the merged lambda bodies runs
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = target as ToggleProvider
                val values = ExpValues.map(provider.getFeatureValue("exp_startpage_redesign_qr_and_loy"))
                Toggle(
                    "exp_startpage_redesign_qr_and_loy",
                    values,
                    "Отвечает за то, какой дизайн шапки (QR + лояльность) использовать. \"default/control\" - старый дизайн шапки, \"test\" - новый дизайн шапки",
                    ExpValues.list(),
                    values.isEnabled,
                )
            }
            else -> {
                val fragment = target as ConfirmPaymentFragment
                // Both values are read from the fragment when invoke runs, not when this object is
                // constructed.
                ConfirmPaymentViewModelFactory(
                    fragment.viewModelFactory,
                    fragment.fragmentArguments,
                )
            }
        }
    }
}
