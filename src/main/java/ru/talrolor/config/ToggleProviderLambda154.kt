/*
 * Chooses among three callbacks by classId. Id 0 wraps the raw banner_game_profile value in a
 * Toggle, and 1 sends BackClick to a WebPaymentViewModel. Any other id builds a
 * ChooseBankDialogViewModelFactory from the fragment's factory and arguments.
 */
package ru.talrolor.config

import com.torletor.platform.cart.webpayment.WebPaymentViewModel
import com.torletor.platform.cart.webpayment.mvi.WebPaymentEffect
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogFragment
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogViewModelFactory
import ru.talrolor.config.model.Toggle

/**
 * classId 0 — конфиг для получения данных для игры, 1 — нажатие «назад» на веб-оплате,
 * иначе — фабрика ViewModel диалога выбора банка.
 */
public class ToggleProviderLambda154(private val target: Any, private val classId: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val featureValue = (target as ToggleProvider).getFeatureValue("banner_game_profile")
                // Unlike the experiment toggles, the value is passed unmapped and with no
                // availableValues. enabled is fixed to true, whatever the provider returns.
                Toggle(key = "banner_game_profile",
                    value = featureValue,
                    description = "Конфиг для получения данных для игры",
                    enabled = true)
            }
            1 -> {
                val model = target as WebPaymentViewModel
                model.interactor.effect(WebPaymentEffect.BackClick)
                Unit
            }
            else -> {
                val fragment = target as ChooseBankDialogFragment
                // fragment.arguments is passed as it is, not through requireArguments, so the
                // factory may receive null here.
                ChooseBankDialogViewModelFactory(fragment.viewModelFactory, fragment.arguments)
            }
        }
    }
}
