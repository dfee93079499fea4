/*
 * Kind 0 builds the exp_startpage_redesign_missions experiment Toggle from a ToggleProvider
 * target, with isEnabled of the mapped ExpValues as its last argument. Any other kind treats the
 * target as a ConfirmPaymentFragment. It returns the confirm-payment component factory from the
 * application's LentaPayApi component. The factory is returned, not invoked.
 */
package ru.talrolor.config

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentFragment
import ru.talrolor.config.model.Toggle

class MissionsRedesignToggleOrPaymentFactory(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val provider = target as ToggleProvider
            val expValue =
                ExpValues.map(provider.getFeatureValue("exp_startpage_redesign_missions"))
            Toggle(
                "exp_startpage_redesign_missions",
                expValue,
                "Отвечает за то, какой дизайн блока миссий использовать. \"default/control\" - старый дизайн, \"test\" - новый дизайн",
                ExpValues.list(),
                expValue.isEnabled
            )
        }
        else -> {
            // requireContext throws IllegalStateException if the fragment is not attached, so this
            // kind must run while it is attached. The application context is cast to Application
            // to reach getComponent.
            val ctx = (target as ConfirmPaymentFragment).requireContext().applicationContext
            (ctx as Application).getComponent(LentaPayApi::class.java).lentaPayConfirmPaymentComponentFactory
        }
    }
}
