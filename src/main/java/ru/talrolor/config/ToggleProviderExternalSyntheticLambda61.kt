/*
 * Holds two lambdas chosen by classId. Branch 0 builds a boolean Toggle for reporting HTTP errors,
 * with false passed to getFeatureValue. The other branch takes a payment-types view model, hides
 * its change-subscription dialog and then starts the subscription change.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import ru.talrolor.config.model.Toggle

class ToggleProviderExternalSyntheticLambda61(
    val captured: Any?,
    // Selects which of the lambdas sharing this class is run.
    val classId: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (classId) {
        0 -> {
            val featureValue = (captured as ToggleProvider).getFeatureValue("exp_sentry_http_errors", false)
            Toggle(
                "exp_sentry_http_errors",
                featureValue,
                "\u041e\u0442\u043f\u0440\u0430\u0432\u043b\u044f\u0435\u0442 \u0441\u0435\u0442\u0435\u0432\u044b\u0435 \u0438 HTTP-\u043e\u0448\u0438\u0431\u043a\u0438 (4xx/5xx) \u0432 Sentry; false \u2014 \u0442\u043e\u043b\u044c\u043a\u043e health-\u043c\u0435\u0442\u0440\u0438\u043a\u0438",
                enabled = featureValue,
            )
        }
        else -> {
            val model = captured as LentaPayPaymentTypesViewModel
            // Hiding the dialog goes through the interactor and comes first. Starting the change
            // goes through the view model's own effect and comes second.
            model.interactor.effect(LentaPayTabEffect.ChangeSubscriptionDialog.Hide)
            model.effect(LentaPayTabEffect.ChangeSubscription.Start)
            Unit
        }
    }
}
