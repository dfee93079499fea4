/*
 * Holds three callbacks chosen by classId. Id 0 builds the TMS no-intervals Toggle, and 1 sends
 * BackClick to a WebPaymentViewModel's interactor. Any other id returns the choose-bank dialog
 * component factory from LentaPayApi. The type of target must match the chosen branch, or the cast
 * throws.
 */
package ru.talrolor.config

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.webpayment.WebPaymentViewModel
import com.torletor.platform.cart.webpayment.mvi.WebPaymentEffect
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogFragment
import ru.talrolor.config.model.Toggle

/**
 * classId 0 — тоггл «Новая обработка ошибок TMS», 1 — нажатие «назад» на веб-оплате,
 * иначе — фабрика компонента диалога выбора банка.
 */
public class ToggleProviderLambda153(private val target: Any, private val classId: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = target as ToggleProvider
                val values = ExpValues.map(provider.getFeatureValue("exp_cheap_no_intervals"))
                Toggle(key = "exp_cheap_no_intervals",
                    value = values,
                    description = "Новая обработка ошибок TMS «нет интервалов» (test — новая, default/control — старая)",
                    availableValues = ExpValues.list(),
                    enabled = values.isEnabled)
            }
            1 -> {
                val model = target as WebPaymentViewModel
                // The effect is only sent, and Unit is returned, because nothing is read back from
                // the interactor.
                model.interactor.effect(WebPaymentEffect.BackClick)
                Unit
            }
            else -> {
                // requireContext throws if the fragment is not attached, so this branch works only
                // while the fragment has a context. The component lookup goes through the
                // Application reached from that context.
                val applicationContext = (target as ChooseBankDialogFragment).requireContext().applicationContext
                (applicationContext as Application).getComponent(LentaPayApi::class.java)
                    .chooseBankDialogComponentFactory
            }
        }
    }
}
