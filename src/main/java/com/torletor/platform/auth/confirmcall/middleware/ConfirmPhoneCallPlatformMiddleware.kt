/*
 * Turns confirm-phone-call effects into platform side effects: closing the web socket, navigation,
 * snackbars, analytics and dialer requests. The middleware lambda reads the current screen state
 * from the state flow, branches on each action, and calls the collaborators held in Dependencies.
 * It never calls emit, so the flow it returns carries no effects downstream. Every branch that
 * ends or leaves the call flow calls cleanupWebSocket before it navigates or shows a snackbar.
 * Dialer requests go into the shared ConfirmPhoneCallDialerRequestHolder under a lock.
 */
package com.torletor.platform.auth.confirmcall.middleware

import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallEffect
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallError
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.AuthGlobalSnackbar
import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallSnapshot
import com.torletor.platform.auth.confirmcall.ui.ConfirmPhoneCallDialerRequestHolder
import com.torletor.platform.auth.requiredLoyaltyRegistrationArguments
import com.torletor.platform.auth.sms.EnterSmsArguments
import com.torletor.platform.auth.sms.EnterSmsSource
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Router
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationContinuation
import com.torletor.platform.toggle.values.ExpAuthCall

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.transform

internal class ConfirmPhoneCallPlatformMiddleware(
    private val dependencies: Dependencies,
) {
    /**
     * The state argument must really be a StateFlow, because its current value is read by casting;
     * any other Flow type throws ClassCastException on the first action.
     */
    val middleware: (Flow<ConfirmPhoneCallEffect>, Flow<ConfirmPhoneCallState>) -> Flow<ConfirmPhoneCallEffect> =
        { actions, state ->
            actions.transform { action ->
                val current = (state as StateFlow<ConfirmPhoneCallState>).value
                val processingSecondsLeft = current.processingSecondsLeft
                when (action) {
                    // These two effects need no platform work here, and neither do any effects
                    // left to the else branch.
                    ConfirmPhoneCallEffect.ScreenShown,
                    ConfirmPhoneCallEffect.SmsFallbackRequested,
                    -> Unit
                    // Both effects close the socket first and then pop back, so no socket stays
                    // open after the user leaves the screen.
                    ConfirmPhoneCallEffect.BackRequested,
                    ConfirmPhoneCallEffect.ChangePhoneRequested,
                    -> {
                        dependencies.cleanupWebSocket()
                        dependencies.router.navigate(AuthCommand.Back)
                    }
                    // Both the free-call button and the number instructions lead to the same
                    // dialer request.
                    ConfirmPhoneCallEffect.CallFreeRequested -> enqueueDialer()
                    ConfirmPhoneCallEffect.NumberInstructionRequested -> enqueueDialer()
                    is ConfirmPhoneCallEffect.AuthorizationSucceeded -> handleAuthorizationSucceeded(action)
                    is ConfirmPhoneCallEffect.AuthorizationFailed -> {
                        // A failed authorization leaves the user on this screen and shows one
                        // fixed error text, without reading any detail from the action.
                        dependencies.cleanupWebSocket()
                        dependencies.globalSnackbarNotificator.showSnackbar(
                            AuthGlobalSnackbar.EnterSmsError(dependencies.callAuthErrorText),
                            null,
                        )
                    }
                    is ConfirmPhoneCallEffect.SmsFallbackSucceeded -> {
                        // The timeout comes from the effect, while phone, consent flags, newbie
                        // offer and back key come from the screen's own arguments, so the SMS
                        // screen continues with the same context and is tagged with source
                        // AUTH_CALL.
                        val timeoutSeconds = action.timeoutSeconds
                        val arguments = dependencies.snapshot.arguments
                        dependencies.cleanupWebSocket()
                        dependencies.router.navigate(
                            AuthCommand.OpenEnterSms(
                                EnterSmsArguments(
                                    EnterSmsSource.AUTH_CALL,
                                    arguments.backNavigationScreenKey,
                                    arguments.enteredPhone,
                                    timeoutSeconds,
                                    arguments.advertisingMailingSelected,
                                    arguments.permissionAdvCommunications,
                                    arguments.isNewbieOffer,
                                ),
                            ),
                        )
                    }
                    is ConfirmPhoneCallEffect.SmsFallbackFailed -> {
                        val error = action.error
                        dependencies.cleanupWebSocket()
                        // A General error uses the backend message only when it has non-blank
                        // text; null or "  " falls back to unknownErrorText.
                        val text = when (error) {
                            ConfirmPhoneCallError.Connection -> dependencies.noInternetErrorText
                            ConfirmPhoneCallError.Timeout -> dependencies.timeoutErrorText
                            is ConfirmPhoneCallError.General -> error.backendMessage.orEmpty().ifBlank {
                                dependencies.unknownErrorText
                            }
                        }
                        dependencies.globalSnackbarNotificator.showSnackbar(
                            AuthGlobalSnackbar.EnterSmsError(text),
                            null,
                        )
                    }
                    else -> Unit
                }
            }
        }

    /**
     * Adds one dialer request to the shared holder, with the sanitized number, a flag and a fresh
     * id.
     */
    private fun enqueueDialer() {
        val dialerRequests = dependencies.dialerRequests
        // Keep only digits and '+' of the confirmation number
        val number = dependencies.snapshot.arguments.confirmationNumber.filter { it.isDigit() || it == '+' }
        // The flag is true for every experiment value except TEST_D.
        val notTestD = dependencies.snapshot.expAuthCall != ExpAuthCall.TEST_D
        // Taking the id, adding to the queue and bumping the counter all happen under the holder's
        // lock, so concurrent callers get distinct ids in queue order.
        synchronized(dialerRequests) {
            val id = dialerRequests.nextId++
            dialerRequests.queuedRequests.addLast(ConfirmPhoneCallDialerRequestHolder.Request(number, notTestD, id))
            // The counter rises by one for each request, so each enqueue sets a new value that
            // collectors of mutableChanges can see.
            dialerRequests.mutableChanges.value = dialerRequests.mutableChanges.value + 1L
        }
    }

    /**
     * Closes the socket, records analytics, may store the newbie offer, and shows the success
     * snackbar. It then navigates either to required loyalty registration or to the screen chosen
     * by source.
     */
    private suspend fun handleAuthorizationSucceeded(action: ConfirmPhoneCallEffect.AuthorizationSucceeded) {
        val snapshot = dependencies.snapshot
        val arguments = snapshot.arguments
        val isNewbieOfferModel = arguments.isNewbieOffer
        dependencies.cleanupWebSocket()
        dependencies.authAnalytics.markLoggedJustNow()
        // Registration-complete analytics is sent only for new users, with their passport id.
        if (action.isNewUser) {
            dependencies.authAnalytics.afRegistrationComplete(action.passportId)
        }
        // The newbie offer state is set only when the offer was actually shown.
        if (isNewbieOfferModel.isShowed()) {
            dependencies.setNewbieOfferState(isNewbieOfferModel)
        }
        dependencies.globalSnackbarNotificator.showSnackbar(
            AuthGlobalSnackbar.AuthSuccess(dependencies.callAuthSuccessText),
            null,
        )
        val loyaltyArguments = requiredLoyaltyRegistrationArguments(dependencies.brandConfigProvider)
        // When loyalty registration is required, it replaces the normal continuation, and the
        // early return also skips the deep-link poll below.
        if (loyaltyArguments != null) {
            // Source ordinals 15 and 18 continue to the catalog and the start page
            val continuation = when (arguments.source.ordinal) {
                15 -> RequiredLoyaltyRegistrationContinuation.CATALOG
                18 -> RequiredLoyaltyRegistrationContinuation.START_PAGE
                else -> if (arguments.backNavigationScreenKey.orEmpty().isNotEmpty()) {
                    RequiredLoyaltyRegistrationContinuation.BACK_TO_SCREEN
                } else {
                    RequiredLoyaltyRegistrationContinuation.EXIT
                }
            }
            dependencies.router.navigate(
                ProfileCommand.OpenRequiredLoyaltyRegistration(
                    loyaltyArguments.copy(
                        continuation = continuation,
                        continuationScreenKey = arguments.backNavigationScreenKey,
                    ),
                ),
            )
            return
        }
        // Uses the same source and back-key choice as the loyalty branch, but as direct router
        // commands.
        val continuationCommand: Command = when (arguments.source.ordinal) {
            15 -> dependencies.catalogCommand
            18 -> dependencies.startPageCommand
            else -> if (arguments.backNavigationScreenKey.orEmpty().isNotEmpty()) {
                AuthCommand.BackToScreen(arguments.backNavigationScreenKey.orEmpty())
            } else {
                AuthCommand.Exit
            }
        }
        dependencies.router.navigate(continuationCommand)
        // This runs after the continuation navigation, and at most one queued deep link is taken
        // per success.
        dependencies.authDeeplinkQueueDataSource.poll()?.let { deepLink ->
            dependencies.router.navigate(AuthCommand.HandleDeepLink(deepLink))
        }
    }

    /**
     * The texts are already resolved strings, and cleanupWebSocket is the only way this class
     * closes the call's socket.
     */
    data class Dependencies(
        val snapshot: ConfirmPhoneCallSnapshot,
        val router: Router,
        val authAnalytics: AuthAnalytics,
        val dialerRequests: ConfirmPhoneCallDialerRequestHolder,
        val authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource,
        val setNewbieOfferState: (AvailableDiscountsNewbieOfferTrigger) -> Unit,
        val startPageCommand: Command,
        val catalogCommand: Command,
        val globalSnackbarNotificator: GlobalSnackbarNotificator,
        val brandConfigProvider: BrandConfigProvider,
        val callAuthSuccessText: String,
        val callAuthErrorText: String,
        val noInternetErrorText: String,
        val timeoutErrorText: String,
        val unknownErrorText: String,
        val cleanupWebSocket: () -> Unit,
    )
}
