/*
 * Acts as a zero-argument function whose result depends on classId. With classId 0 it maps
 * exp_vpn_notification_show through ExpValues.map and builds a Toggle that lists every ExpValues
 * option. Any other classId treats target as SubscriptionDetailsFragment and rebuilds
 * SubscriptionDetailsArguments from the parcelable stored under the "arguments" key. In both
 * branches the cast requires target to match classId.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArgumentsParcelable
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsFragment
import com.lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArguments
import com.torletor.platform.subscriptions.api.toDomain
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda200(private val target: Any, private val classId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val caller = target as ToggleProvider
                with(caller) {
                    val value = ExpValues.map(getFeatureValue("exp_vpn_notification_show"))
                    Toggle(
                        "exp_vpn_notification_show",
                        value,
                        description = "Показ info-снекбара на разводящей при включённом VPN:" +
                            " \"default\"/\"control\" — не отображается," +
                            " \"test\" — отображается",
                        availableValues = ExpValues.list(),
                        enabled = value.isEnabled,
                    )
                }
            }

            else -> {
                // requireArguments throws IllegalStateException if the fragment has no arguments
                // bundle. getParcelable returns null when the key is absent.
                val argumentsParcelable = (target as SubscriptionDetailsFragment).requireArguments()
                    .getParcelable<SubscriptionDetailsArgumentsParcelable>("arguments")
                // requireNotNull turns a missing parcelable into an IllegalArgumentException here,
                // rather than a null dereference later.
                with(requireNotNull(argumentsParcelable)) {
                    SubscriptionDetailsArguments(
                        extraInfoCashback,
                        extraInfoDiscount,
                        contentGuid,
                        subscription.toDomain(),
                        activeActualSubscription?.toDomain(),
                        hasCouponSubscriptions,
                        source
                    )
                }
            }
        }
    }
}
