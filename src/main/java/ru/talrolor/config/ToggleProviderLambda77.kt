/*
 * Dispatches on classId among three actions. With 0 it returns a Toggle for
 * "exp_subscription_purchase_offline_new" from the mapped remote value. With 1 it sends two
 * subscription payment-method effects through target as a one-argument function. Any other id
 * sends FilterParametersIntent.Reset through target.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import ru.talrolor.config.model.Toggle

/**
 * Branch 0 needs target to be a ToggleProvider, and the other branches need a one-argument
 * function. A mismatch throws ClassCastException at the cast.
 */
class ToggleProviderLambda77(private val target: Any, private val classId: Int) : () -> Any? {
    override fun invoke(): Any? {
        // classId selects which of the merged lambdas runs
        when (classId) {
            0 -> {
                val provider = target as ToggleProvider
                val featureName = "exp_subscription_purchase_offline_new"
                val value = ExpValues.map(provider.getFeatureValue(featureName))
                val variants = ExpValues.list()
                // Enabled follows the mapped value's isEnabled, so it changes with the remote
                // assignment.
                val experiment = value.isEnabled

                return Toggle(
                    key = featureName,
                    value = value,
                    description = "Баннер для новых ТК (вне allowlist exp1): default/control — без баннера и покупки, test — баннер и офлайн-покупка",
                    availableValues = variants,
                    enabled = experiment
                )
            }
            1 -> {
                // The function is cast once and reused for both calls below.
                val function = target as (Any?) -> Any?
                function.invoke(SubscriptionPaymentMethodStore.Effect.Analytics.AddNewPaymentTypePressed)
                // The analytics effect is always sent before ShowAddMethodSheet. Both calls go to
                // the same function, and their results are ignored.
                function.invoke(SubscriptionPaymentMethodStore.Effect.ShowAddMethodSheet)
                return Unit
            }
            else -> {
                (target as (Any?) -> Any?).invoke(FilterParametersIntent.Reset)
                // The Reset intent is the only argument, and the function's result is discarded in
                // favour of Unit.
                return Unit
            }
        }
    }
}
