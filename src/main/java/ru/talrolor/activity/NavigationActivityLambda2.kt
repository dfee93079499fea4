/*
 * Single-argument callback chosen by id. Id 0 treats the value as an Intent and runs the handler's
 * fetch-data-for-evaluate callback, unless a hard update is pending or the deep link type is
 * excluded. Any other id passes the value as a String binding to a buy subscription view model.
 */
package ru.talrolor.activity

import lansatec.subscriptions.buysubscription.BuySubscriptionViewModel
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect

import android.content.Intent

import ru.talrolor.navigation.deeplinks.DeepLink

internal class NavigationActivityLambda2 : Function1<Any?, Unit> {
    private val receiver: Any

    private val id: Int

    constructor(receiver: Any, id: Int) : super() {
        this.receiver = receiver
        this.id = id
    }

    override operator fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val activity = receiver as NavigationActivity
                val intent = value as Intent
                with(activity) {
                    // A pending hard update stops all further work for this intent.
                    if (deeplinkAndPushHandler.togglesRepository.inAppHardUpdateData().isNeedUpdate) {
                        return
                    }

                    val deepLink = DeepLink.Type.from(intent.data, null)
                    when (deepLink) {
                        // These three types never fetch; SMARTMAN_REVIEW skips only when its URI
                        // has a query string, so a review link without one still fetches.
                        DeepLink.Type.PUSH_REDELIVERY,
                        DeepLink.Type.COUNTING,
                        DeepLink.Type.LOCATION -> return
                        DeepLink.Type.SMARTMAN_REVIEW -> {
                            if (intent.data?.query != null) return
                        }
                        else -> Unit
                    }
                    deeplinkAndPushHandler.onFetchDataForEvaluate.invoke()
                }
            }
            else -> {
                (receiver as BuySubscriptionViewModel).effect(BuySubscriptionEffect.PaymentService.SelectBinding(value as String))
            }
        }
    }
}
