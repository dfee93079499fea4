/*
 * Turns effects from the SMS code entry screen into platform side effects: router navigation, auth
 * and support analytics, local UI state updates and error snackbars. The middleware lambda reacts
 * to each effect inside transform. Local UI state lives outside this class and is reached only
 * through the updateLocalState and readLocalState functions, so the support methods that
 * SupportOpened reports are the ones ScreenShown stored. Successful authorization goes through
 * handleAuthorizationSucceeded, which opens either required loyalty registration or the final
 * destination, and only in the second case follows with a queued deep link.
 */
package com.torletor.platform.auth.sms.middleware

import com.torletor.kmp.auth.entersms.mvi.EnterSmsEffect
import com.torletor.kmp.auth.entersms.mvi.EnterSmsError
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.AuthGlobalSnackbar
import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.auth.common.support.toSupportCommand
import com.torletor.platform.auth.requiredLoyaltyRegistrationArguments
import com.torletor.platform.auth.sms.EnterSmsArguments
import com.torletor.platform.auth.sms.EnterSmsSource
import com.torletor.platform.auth.sms.ScreenFlowType
import com.torletor.platform.auth.sms.viewstate.EnterSmsLocalUiState
import com.torletor.platform.auth.sms.viewstate.toScreenFlow
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Router
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationContinuation
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.support.navigation.SupportCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * The owner of the local UI state passes in updateLocalState, which applies a copy-based reducer,
 * and readLocalState, which returns the current value.
 */
class EnterSmsPlatformMiddleware(
    val dependencies: Dependencies,
    val updateLocalState: (EnterSmsLocalUiState.() -> EnterSmsLocalUiState) -> Unit,
    val readLocalState: () -> EnterSmsLocalUiState,
) {
    /**
     * Everything the middleware touches. The three error texts are preformatted strings that
     * showErrorSnackbar falls back on.
     */
    data class Dependencies(
        val arguments: EnterSmsArguments,
        val router: Router,
        val authAnalytics: AuthAnalytics,
        val supportMethodsAnalytics: SupportMethodsAnalytics,
        val supportMethodsDataSource: SupportMethodsDataSource,
        val authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource,
        val setNewbieOfferState: (AvailableDiscountsNewbieOfferTrigger) -> Unit,
        val startPageCommand: Command,
        val catalogCommand: Command,
        val globalSnackbarNotificator: GlobalSnackbarNotificator,
        val brandConfigProvider: BrandConfigProvider,
        val noInternetErrorText: String,
        val timeoutErrorText: String,
        val unknownErrorText: String,
    )

    // Handles platform side effects; nothing is emitted downstream.
    val middleware: (Flow<EnterSmsEffect>, Flow<*>) -> Flow<EnterSmsEffect> =
        { actions, _ ->
            actions.transform { action ->
                when (action) {
                    // Loads the support methods once the screen is visible and stores them in
                    // local state, where SupportOpened later reads them.
                    EnterSmsEffect.ScreenShown -> {
                        val supportState = dependencies.supportMethodsDataSource.authSupportMethodsState()
                        updateLocalState {
                            copy(
                                supportBottomSheetState = supportBottomSheetState.copy(
                                    supportState = supportState,
                                ),
                            )
                        }
                    }
                    EnterSmsEffect.BackRequested,
                    EnterSmsEffect.ChangePhoneRequested -> {
                        // When the screen was opened from AUTH_CALL, navigation returns to the
                        // phone entry screen by its key. Every other source makes a single Back
                        // step.
                        val command = when (dependencies.arguments.source) {
                            EnterSmsSource.AUTH_CALL ->
                                AuthCommand.BackToScreen("EnterPhoneFragment")

                            else -> AuthCommand.Back
                        }
                        dependencies.router.navigate(command)
                    }
                    // These effects need no platform work here.
                    EnterSmsEffect.SmsHelpRequested,
                    EnterSmsEffect.ResendRequested -> Unit
                    EnterSmsEffect.SupportOpened -> {
                        // The sheet is flagged open before the analytics calls, so the state read
                        // below already includes this update.
                        updateLocalState {
                            copy(
                                supportBottomSheetState = supportBottomSheetState.copy(
                                    open = true,
                                ),
                            )
                        }
                        dependencies.supportMethodsAnalytics.supportPressed("auth", false)
                        // Reports each support method by its class simple name. orEmpty turns a
                        // null name, which Kotlin returns for anonymous classes, into an empty
                        // string. If ScreenShown has not stored any methods yet, whatever default
                        // list the state holds is reported.
                        dependencies.supportMethodsAnalytics.supportShown(
                            readLocalState().supportBottomSheetState.supportState.methods.map { method ->
                                method::class.simpleName.orEmpty()
                            },
                        )
                    }
                    is EnterSmsEffect.SupportDestinationSelected -> {
                        // The destination may map to null. Null and Faq are ignored, so only
                        // helpdesk, phone and Telegram log an event and then navigate.
                        when (val command = action.destination.toSupportCommand()) {
                            is SupportCommand.Helpdesk -> {
                                dependencies.supportMethodsAnalytics.chatPressed("auth")
                                dependencies.router.navigate(command)
                            }
                            SupportCommand.Phone -> {
                                dependencies.supportMethodsAnalytics.callPressed("auth")
                                dependencies.router.navigate(command)
                            }
                            SupportCommand.Telegram -> {
                                dependencies.supportMethodsAnalytics.telegramPressed("auth")
                                dependencies.router.navigate(command)
                            }
                            is SupportCommand.Faq, null -> Unit
                        }
                    }
                    is EnterSmsEffect.AuthorizationSucceeded -> {
                        handleAuthorizationSucceeded(action)
                    }
                    is EnterSmsEffect.VerificationFailed -> {
                        showErrorSnackbar(action.error)
                    }
                    is EnterSmsEffect.ResendFailed -> {
                        showErrorSnackbar(action.error)
                    }
                    else -> Unit
                }
            }
        }

    /**
     * The order matters: analytics first, then the newbie offer, then one navigation. A queued
     * deep link is handled only on the non-loyalty path.
     */
    suspend fun handleAuthorizationSucceeded(
        action: EnterSmsEffect.AuthorizationSucceeded,
    ) {
        val router = dependencies.router
        val authAnalytics = dependencies.authAnalytics
        val source = dependencies.arguments.source

        // Marks the login moment for every successful authorization. The registration event is
        // sent only for new users, keyed by passportId.
        authAnalytics.markLoggedJustNow()
        if (action.isNewUser) {
            authAnalytics.afRegistrationComplete(action.passportId)
        }

        val isNewbieOffer = dependencies.arguments.isNewbieOffer
        // The offer state is forwarded only when the trigger reports isShowed.
        if (isNewbieOffer.isShowed()) {
            dependencies.setNewbieOfferState(isNewbieOffer)
        }

        // A non-null result means the brand requires loyalty registration. In that case the
        // registration screen takes over the navigation that would follow.
        val requiredLoyaltyArguments = requiredLoyaltyRegistrationArguments(dependencies.brandConfigProvider)
        if (requiredLoyaltyArguments != null) {
            // The continuation tells registration where to go afterwards, mirroring the choice
            // made below. For example, a source mapped to START_PAGE gives START_PAGE. An unmapped
            // source with backNavigationScreenKey "X" gives BACK_TO_SCREEN, and "X" is passed as
            // continuationScreenKey. A null or empty key gives EXIT.
            val continuation = when (source.toScreenFlow()) {
                ScreenFlowType.START_PAGE -> RequiredLoyaltyRegistrationContinuation.START_PAGE
                ScreenFlowType.CATALOG -> RequiredLoyaltyRegistrationContinuation.CATALOG
                else -> {
                    if (!dependencies.arguments.backNavigationScreenKey.isNullOrEmpty()) {
                        RequiredLoyaltyRegistrationContinuation.BACK_TO_SCREEN
                    } else {
                        RequiredLoyaltyRegistrationContinuation.EXIT
                    }
                }
            }
            router.navigate(
                ProfileCommand.OpenRequiredLoyaltyRegistration(
                    arguments = requiredLoyaltyArguments.copy(
                        continuation = continuation,
                        continuationScreenKey = dependencies.arguments.backNavigationScreenKey,
                    ),
                ),
            )
            // Returning here skips the normal navigation and the deep link handling below.
            return
        }

        // START_PAGE and CATALOG use the commands injected through Dependencies. Any other flow
        // goes back to the stored screen key, or exits when the key is null or empty.
        val navigation = when (source.toScreenFlow()) {
            ScreenFlowType.START_PAGE -> dependencies.startPageCommand
            ScreenFlowType.CATALOG -> dependencies.catalogCommand
            else -> {
                val backToScreen = dependencies.arguments.backNavigationScreenKey
                if (!backToScreen.isNullOrEmpty()) {
                    AuthCommand.BackToScreen(backToScreen)
                } else {
                    AuthCommand.Exit
                }
            }
        }
        router.navigate(navigation)

        // Asks the queue for a pending deep link after the main navigation. When one exists, it is
        // dispatched as a separate navigation on top of that destination.
        dependencies.authDeeplinkQueueDataSource.poll()?.also { deepLink ->
            router.navigate(AuthCommand.HandleDeepLink(deepLink))
        }
    }

    /**
     * Picks the snackbar text from the error type and shows it through the global notificator.
     */
    suspend fun showErrorSnackbar(error: EnterSmsError) {
        dependencies.globalSnackbarNotificator.showSnackbar(
            AuthGlobalSnackbar.EnterSmsError(
                text = when (error) {
                    EnterSmsError.Connection -> dependencies.noInternetErrorText
                    EnterSmsError.Timeout -> dependencies.timeoutErrorText
                    is EnterSmsError.General -> {
                        // A backend message is used only when it is non-null and not blank. For
                        // example, null or "  " both fall back to unknownErrorText.
                        error.backendMessage?.takeIf(String::isNotBlank)
                            ?: dependencies.unknownErrorText
                    }
                },
            ),
        )
    }

}
