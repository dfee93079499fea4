/*
 * Runs one of two unrelated bodies chosen by classId: 0 treats captured as a ToggleProvider and
 * builds the "exp_collect_email_checkout" toggle, and any other id treats captured as a
 * LentaPayPaymentTypesViewModel and sends the effect that hides the notifications dialog. A
 * captured object of the wrong type for the chosen branch throws ClassCastException.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import ru.talrolor.config.model.Toggle

// classId selects which of the shared bodies runs against the captured object
class ToggleProviderLambda81 constructor ( val captured : Any , val classId : Int) : Function0<Any> {
override fun invoke(): Any {
    when (classId) {
      0 -> {
        // Matching ignores case; an unmatched value becomes ExpABValues.DEFAULT, and enabled
        // follows the chosen entry's isEnabled.
        val values = ExpABValues.values().find {
            it.value.equals((captured as ToggleProvider).getFeatureValue("exp_collect_email_checkout"), ignoreCase = true)
        } ?: ExpABValues.DEFAULT
        return Toggle (  "exp_collect_email_checkout",
        values,
        "Сбор email на 3 шаге чекаута", 
          ExpABValues.list(),
        values.isEnabled
      )
      }
      else -> {
        (captured as LentaPayPaymentTypesViewModel).interactor.effect(LentaPayTabEffect.NotificationsAllowDialog.Hide)
        // Unit is returned so the effect branch still satisfies the Any result.
        return Unit
      }
    }
}
}
