/*
 * With classId 0 it reads "exp_ask_push_permission_period" as a Long, passing 0L before the key,
 * and builds a toggle with no list of available values; any other id calls
 * effect(DeleteSubscription.Start) directly on the view model rather than through its interactor.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import ru.talrolor.config.model.Toggle

// classId selects which of the shared bodies runs against the captured object
class ToggleProviderLambda86 constructor ( val captured : Any , val classId : Int) : Function0<Any> {
override fun invoke(): Any {
    when (classId) {
      0 -> {
        val featureValue = (captured as ToggleProvider).getFeatureValue(0L, "exp_ask_push_permission_period")
        // Enabled for any period other than zero: 0 reads as off, while 7 reads as on.
        return Toggle (  "exp_ask_push_permission_period",
        featureValue,
        "Количество дней до повторного отображение попрошайки включения пушей",
        enabled = featureValue != 0L
      )
      }
      else -> {
        (captured as LentaPayPaymentTypesViewModel).effect(LentaPayTabEffect.DeleteSubscription.Start)
        return Unit
      }
    }
}
}
