/*
 * With classId 0 this builds the exp_wifi_store_presence Toggle from a ToggleProvider through
 * ExpValues mapping. Any other classId obtains the SubscriptionDetailsViewModel for a
 * SubscriptionDetailsFragment. That path reads the fragment's subscriptionDetailsArguments and
 * takes the subscription details factory from the SubscriptionsApi component on the Application.
 * It combines the two in a SubscriptionDetailsFactory that is passed to ViewModelProvider.
 */
package ru.talrolor.config

import lansatec.subscriptions.SubscriptionsApi
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsFactory
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsFragment
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda201(private val target: Any, private val classId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val caller = target as ToggleProvider
                with(caller) {
                    val value = ExpValues.map(getFeatureValue("exp_wifi_store_presence"))
                    Toggle(
                        "exp_wifi_store_presence",
                        value,
                        description = "Wi\u2011Fi store presence: только локальный пуш (скан/network_found без тоггла).",
                        availableValues = ExpValues.list(),
                        enabled = value.isEnabled,
                    )
                }
            }

            else -> {
                val caller = target as SubscriptionDetailsFragment
                val detailsArguments = caller.subscriptionDetailsArguments
                with(caller) {
                    val factory = SubscriptionDetailsFactory(
                        detailsArguments,
                        (requireContext().applicationContext as Application)
                            .getComponent(SubscriptionsApi::class.java)
                            .subscriptionDetailsFactory
                    )
                    // ViewModelProvider returns the instance already stored for this fragment if
                    // there is one. The factory is therefore used only when no instance exists
                    // yet.
                    ViewModelProvider(this, factory)[SubscriptionDetailsViewModel::class]
                }
            }
        }
    }
}
