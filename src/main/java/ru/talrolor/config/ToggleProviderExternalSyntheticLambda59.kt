/*
 * Holds three lambdas chosen by classId. Branch 0 builds the analytics Toggle for the snowplow
 * key, with value and enabled flag equal. Branch 1 dismisses the remove dialog by sending an
 * effect straight to SubscriptionPaymentMethodViewModel. Any other id builds a
 * FilterParametersViewModelFactory from the fragment's own factory and arguments.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodViewModel
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import com.torletor.platform.catalog.filterparameters.FilterParametersArguments
import com.torletor.platform.catalog.filterparameters.FilterParametersComponent
import com.torletor.platform.catalog.filterparameters.FilterParametersFragment
import com.torletor.platform.catalog.filterparameters.FilterParametersViewModelFactory
import ru.talrolor.config.model.Toggle

class ToggleProviderExternalSyntheticLambda59(
    val captured: Any?,
    // Selects which of the lambdas sharing this class is run.
    val classId: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (classId) {
        0 -> {
            val analyticsFeatureValue = (captured as ToggleProvider).getAnalyticsFeatureValue("enable_snowplow")
            Toggle(
                "enable_snowplow",
                analyticsFeatureValue,
                "\u0412\u043a\u043b\u044e\u0447\u0430\u0435\u0442 snowplow",
                enabled = analyticsFeatureValue,
            )
        }
        // Unlike the callback-based branches in the other lambdas here, this one calls effect on
        // the view model itself.
        1 -> {
            (captured as SubscriptionPaymentMethodViewModel)
                .effect(SubscriptionPaymentMethodStore.Effect.RemoveDialog.Dismiss)
            Unit
        }
        else -> {
            // Both fragment properties are cast to their concrete types. If either holds a
            // different type, the cast throws ClassCastException before the factory is built.
            val fragment = captured as FilterParametersFragment
            FilterParametersViewModelFactory(
                fragment.viewModelFactory as FilterParametersComponent.Factory,
                fragment.fragmentArguments as FilterParametersArguments,
            )
        }
    }
}
