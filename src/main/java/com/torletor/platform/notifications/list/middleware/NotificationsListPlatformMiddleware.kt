/*
 * Bridges shared notifications-list effects to Android platform actions. The middleware function
 * collects incoming effects and passes each to handle. handle either calls
 * AndroidNotificationsPlatformActions, navigates through its router, or emits a follow-up effect
 * back out through the same callbackFlow channel. Failures other than cancellation are logged, not
 * propagated.
 */
package com.torletor.platform.notifications.list.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.platform.notifications.NotificationsNavigationCommand
import com.torletor.platform.notifications.list.AndroidNotificationsPlatformActions
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class NotificationsListPlatformMiddleware(
    private val actions: AndroidNotificationsPlatformActions,
    private val logger: LentaLogger,
) {
    /**
     * The second flow argument is ignored, so only effects drive this middleware. The returned
     * flow carries just the effects that handle emits.
     */
    public val middleware: (Flow<NotificationsListEffect>, Flow<*>) -> Flow<NotificationsListEffect> =
        { effectFlow, _ ->
            callbackFlow {
                effectFlow
                    .onEach { effect ->
                        // Each effect is handled in its own coroutine; results are sent back into the flow.
                        launch { handle(effect) { trySend(it) } }
                    }
                    .launchIn(this)
                // Suspends until the downstream collector cancels, which keeps the producer scope
                // and its launched handlers alive; callbackFlow fails if its block returns without
                // awaitClose.
                awaitClose {}
            }
        }

    /**
     * send is how handle returns new effects. Only CopyPromoRequested uses it, answering with
     * CopyPromoFinished that carries the same requestId so the receiver can match the outcome to
     * its request.
     */
    internal suspend fun handle(
        effect: NotificationsListEffect,
        send: (NotificationsListEffect) -> Unit,
    ) {
        val router = actions
            .router
        try {
            when (effect) {
                is NotificationsListEffect.CopyPromoRequested ->
                    send(
                        NotificationsListEffect.CopyPromoFinished(
                            requestId = effect.requestId,
                            outcome = actions.copyPromoCode(effect.promoCode),
                        ),
                    )
                is NotificationsListEffect.ShowCopyResult -> actions.showCopyResult(effect.outcome)
                is NotificationsListEffect.ShowRedirectCopyResultAndOpenDeepLink -> {
                    // The copy result is shown before the deep link opens.
                    actions.showRedirectPromoCopyResult(effect.outcome)
                    actions.openDeepLink(effect.uri)
                }
                is NotificationsListEffect.OpenDeepLink -> actions.openDeepLink(effect.uri)
                NotificationsListEffect.OpenAuth ->
                    router.navigate(NotificationsNavigationCommand.OpenAuthEnterPhone())
                NotificationsListEffect.OpenCatalog ->
                    router.navigate(NotificationsNavigationCommand.OpenCatalog)
                NotificationsListEffect.NavigateBack ->
                    router.navigate(NotificationsNavigationCommand.Back)
                else -> Unit
            }
        } catch (cause: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating instead of being logged as an
            // error by the catch-all below.
            throw cause
        } catch (cause: Throwable) {
            logger.logError(cause)
        }
    }
}
