/*
 * Chooses a body by classId: 0 casts captured to ToggleProvider and builds the
 * "exp_ask_push_permission" toggle, and any other id casts it to LentaPayPaymentTypesViewModel and
 * sends Subscriptions.Load(false) through the view model's interactor. Each branch depends on
 * captured having the type that branch expects.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import ru.talrolor.config.model.Toggle

// classId selects which of the shared bodies runs against the captured object
class ToggleProviderLambda85 constructor ( val captured : Any , val classId : Int) : Function0<Any> {
override fun invoke(): Any {
    when (classId) {
      0 -> {
        // The feature value is read once and then compared case-insensitively with each
        // ExpAskPushPermissionValues entry, with DEFAULT when none matches.
        val featureValue = (captured as ToggleProvider).getFeatureValue("exp_ask_push_permission")
        val values = ExpAskPushPermissionValues.values().find { it.value.equals(featureValue, ignoreCase = true) }
            ?: ExpAskPushPermissionValues.DEFAULT
        // Enabled for any entry other than DEFAULT, so an unrecognised value, which falls back to
        // DEFAULT, reads as disabled.
        return Toggle (  "exp_ask_push_permission",
        values,
        "Отвечает за тип отображаемой попрошайки включения пушей на главном экране. \"default\" - не отображается, \"popup_cat\" - bottomsheet, \"onborading\" - онбординг", 
          ExpAskPushPermissionValues.list(),
        values != ExpAskPushPermissionValues.DEFAULT
      )
      }
      else -> {
        (captured as LentaPayPaymentTypesViewModel).interactor.effect(LentaPayTabEffect.Subscriptions.Load(false))
        return Unit
      }
    }
}
}
