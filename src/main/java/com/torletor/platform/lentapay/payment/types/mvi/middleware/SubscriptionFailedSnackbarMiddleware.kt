/*
 * Shows the global SubscriptionFailed snackbar once, on the first Subscriptions.Fetched effect,
 * but only when the screen's arguments carry the SubscriptionFailed push type; the states flow is
 * never read.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

/**
 * Shows a snackbar once subscriptions are fetched when the screen was opened for a failed subscription.
 */
class SubscriptionFailedSnackbarMiddleware(
    val arguments: LentaPayPaymentTypesArguments,
    val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<LentaPayTabEffect>, Flow<Any>) -> Flow<LentaPayTabEffect> {

    override fun invoke(actions: Flow<LentaPayTabEffect>, states: Flow<Any>): Flow<LentaPayTabEffect> {
        // Other push types get an empty flow, so actions are never collected and no snackbar
        // shows.
        if (arguments.pushType != LentaPayPaymentTypesArguments.SubscriptionPushType.SubscriptionFailed) return emptyFlow()

        // take(1) ends collection after the first Fetched effect, so later fetches show nothing
        // more.
        return actions.filterIsInstance<LentaPayTabEffect.Subscriptions.Fetched>().take(1).onEach {
            globalSnackbarNotificator.showSnackbar(LentaPayGlobalSnackbar.SubscriptionFailed)
        }.emptyFlatMap()
    }
}
