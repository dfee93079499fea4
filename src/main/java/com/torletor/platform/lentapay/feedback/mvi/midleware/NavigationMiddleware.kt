/*
 * Turns navigation effects of the feedback screen into side effects. A Back effect sends a close
 * analytics event and then routes back. A FeedbackSentSnack effect shows a global snackbar. The
 * class is itself a function of the actions and states flows, but it reads only actions. Nothing
 * runs until the returned flow is collected.
 */
package com.torletor.platform.lentapay.feedback.mvi.midleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackEffect
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class NavigationMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val router: Router,
    private val analytics: LentaPayAnalytics
) : (Flow<*>, Flow<*>) -> Flow<*> {

    override fun invoke(
        actions: Flow<*>,
        states: Flow<*>
    ): Flow<*> {
        // Every action that is not a Navigation effect is dropped here, so only the two cases
        // below produce side effects.
        return actions.filterIsInstance<LentaPayFeedbackEffect.Navigation>()
            .onEach { navigation ->
                when (navigation) {
                    LentaPayFeedbackEffect.Navigation.Back -> {
                        analytics.feedbackAnalytics.sendEvent("app_lentaPayRate_rate_close")
                        // The close event is sent before the router call.
                        router.navigate(LentaPayCommand.Back)
                    }

                    LentaPayFeedbackEffect.Navigation.FeedbackSentSnack -> {
                        globalSnackbarNotificator.showSnackbar(
                            LentaPayGlobalSnackbar.RateSend,
                            null
                        )
                    }
                }
            }
            .emptyFlatMap<_, Nothing>()
    }
}
