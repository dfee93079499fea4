/*
 * Turns enter-phone screen effects into platform side effects: navigation, support analytics,
 * snackbars, and changes to a local UI state kept apart from the shared MVI state. The middleware
 * lambda receives the effect stream and the state flow, and handles each collected effect against
 * a snapshot of the current state, reaching its collaborators through Dependencies. Local UI
 * changes are passed to the updateLocalState callback as copy transforms. The personal-data load
 * is the only launched work whose Job is kept, so a new request cancels the previous one. The
 * returned flow never emits; effects are handled only while something collects it.
 */
package com.torletor.platform.auth.phone.middleware

import kotlinx.coroutines.CoroutineScope
import com.torletor.kmp.auth.common.EnterPhoneError
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneEffect
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneState
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.AuthGlobalSnackbar
import com.torletor.platform.auth.common.support.toSupportCommand
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallArguments
import com.torletor.platform.auth.phone.EnterPhoneArguments
import com.torletor.platform.auth.phone.viewstate.EnterPhoneLocalUiState
import com.torletor.platform.auth.repository.ChooseBankRequiresLoginRepository
import com.torletor.platform.auth.sms.EnterSmsArguments
import com.torletor.platform.auth.sms.EnterSmsSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.support.navigation.SupportCommand
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The scope runs suspend work that must not block the effect collector. updateLocalState takes a
 * transform rather than a new value, so whoever owns the local state applies each change to its
 * current value.
 */
public class EnterPhonePlatformMiddleware(
    private val scope: CoroutineScope,
    internal val dependencies: Dependencies,
    private val updateLocalState: (EnterPhoneLocalUiState.() -> EnterPhoneLocalUiState) -> Unit,
) {
    /**
     * Holds the personal-data load started by the last processing-legal request, so that a later
     * request can cancel it first. It is null until the first such load is launched.
     */
    private var personalDataJob: Job? = null

    /**
     * Has the shape of an MVI middleware: it takes effects and states and returns a flow of
     * effects. This one only consumes effects and never emits any back.
     */
    public val middleware: (Flow<EnterPhoneEffect>, StateFlow<EnterPhoneState>) -> Flow<EnterPhoneEffect> =
        { effects, states ->
            flow {
                // Effects are handled one at a time in arrival order. A branch that does not
                // launch into scope finishes before the next effect is read.
                effects.collect { effect ->
                    val state = states.value
                    // Makes every Dependencies property usable without qualification in the
                    // branches below.
                    dependencies.apply {
                        when (effect) {
                            EnterPhoneEffect.ScreenShown -> {
                                // The support options are fetched on each ScreenShown and stored
                                // in the bottom-sheet state before the user can open it.
                                val supportState = supportMethodsDataSource.authSupportMethodsState()
                                updateLocalState {
                                    copy(
                                        supportBottomSheetState = supportBottomSheetState.copy(
                                            supportState = supportState,
                                        ),
                                    )
                                }
                            }

                            // Launched into scope because clearProfileDeeplink is a suspend
                            // function. The collector does not wait for this job.
                            EnterPhoneEffect.BackRequested -> scope.launch {
                                // All three deeplink stores are cleared before leaving, so no
                                // queued deeplink is replayed after the user backs out. Navigation
                                // runs last, after the clears.
                                clearProfileDeeplink()
                                authDeeplinkQueueDataSource.clearQueue()
                                clearAddressDeeplinkQueue()
                                router.navigate(AuthCommand.Back)
                            }

                            EnterPhoneEffect.LoyaltyProgramLegalRequested -> {
                                // When consent links are overridden, this link does nothing. The
                                // collection link below has no such check.
                                if (!legal.consentLinksOverridden) {
                                    router.navigate(
                                        AuthCommand.OpenWeb(
                                            title = legal.loyaltyProgram.title,
                                            url = legal.loyaltyProgram.url,
                                            content = null,
                                        ),
                                    )
                                }
                            }

                            EnterPhoneEffect.PersonalDataCollectionLegalRequested -> {
                                router.navigate(
                                    AuthCommand.OpenWeb(
                                        title = legal.personalDataCollection.title,
                                        url = legal.personalDataCollection.url,
                                        content = null,
                                    ),
                                )
                            }

                            EnterPhoneEffect.PersonalDataProcessingLegalRequested -> {
                                if (!legal.consentLinksOverridden) {
                                    // With the override set, the configured URL is opened.
                                    // Otherwise the text is loaded and shown as inline content,
                                    // with no URL.
                                    if (legal.isProcessingUrlOverride) {
                                        router.navigate(
                                            AuthCommand.OpenWeb(
                                                title = legal.personalDataProcessing.title,
                                                url = legal.personalDataProcessing.url,
                                                content = null,
                                            ),
                                        )
                                    } else {
                                        // Cancelling first means that after repeated taps only the
                                        // latest load can navigate or show an error.
                                        personalDataJob?.cancel()
                                        personalDataJob = scope.launch {
                                            // A null result counts as failure and shows the
                                            // generic unknown-error snackbar instead of a page.
                                            val content = loadPersonalData()
                                            if (content != null) {
                                                router.navigate(
                                                    AuthCommand.OpenWeb(
                                                        title = content.title,
                                                        url = null,
                                                        content = content.content,
                                                    ),
                                                )
                                            } else {
                                                globalSnackbarNotificator.showSnackbar(
                                                    snackbar = AuthGlobalSnackbar.EnterSmsError(
                                                        text = unknownErrorText,
                                                    ),
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            EnterPhoneEffect.SupportOpened -> {
                                // Opening support also hides the delete-user info sheet, so the
                                // two sheets are never requested at the same time.
                                updateLocalState {
                                    copy(
                                        supportBottomSheetState = supportBottomSheetState.copy(
                                            open = true,
                                        ),
                                        isShowInfoForDeleteUserBottomSheet = false,
                                    )
                                }
                            }

                            is EnterPhoneEffect.SupportDestinationSelected -> {
                                // Can be null, and null is ignored in the same way as Faq.
                                val supportCommand = effect.destination.toSupportCommand()
                                when (supportCommand) {
                                    is SupportCommand.Helpdesk -> {
                                        // Every support analytics call passes the fixed label
                                        // "auth" for this screen.
                                        supportMethodsAnalytics.chatPressed("auth")
                                        router.navigate(supportCommand)
                                    }

                                    SupportCommand.Phone -> {
                                        supportMethodsAnalytics.callPressed("auth")
                                        router.navigate(supportCommand)
                                    }

                                    SupportCommand.Telegram -> {
                                        supportMethodsAnalytics.telegramPressed("auth")
                                        router.navigate(supportCommand)
                                    }

                                    is SupportCommand.Faq, null -> Unit
                                }
                            }

                            is EnterPhoneEffect.CallSucceeded -> {
                                // Combines the screen's entry arguments (source, back key, newbie
                                // flag) with user input from the state snapshot and the number
                                // carried by the effect.
                                router.navigate(
                                    AuthCommand.OpenConfirmPhoneCall(
                                        ConfirmPhoneCallArguments(
                                            source = arguments.source,
                                            backNavigationScreenKey = arguments.backNavigationScreenKey,
                                            enteredPhone = state.phoneInput,
                                            confirmationNumber = effect.confirmationNumber,
                                            advertisingMailingSelected = state.advertisingMailingSelected,
                                            permissionAdvCommunications = state.permissionAdvCommunications,
                                            isNewbieOffer = arguments.isNewbieOffer,
                                        ),
                                    ),
                                )
                            }

                            is EnterPhoneEffect.SmsSucceeded -> {
                                // Source ordinals 15 and 18 lead to the catalog and start page SMS flows.
                                val smsSource = when (arguments.source.ordinal) {
                                    // The match uses the enum's declaration position, so
                                    // reordering that enum's constants changes which flow opens.
                                    // Any other ordinal falls back to LOGIN.
                                    15 -> EnterSmsSource.CATALOG
                                    18 -> EnterSmsSource.START_PAGE
                                    else -> EnterSmsSource.LOGIN
                                }
                                // The timeout is widened to Long for EnterSmsArguments. Otherwise
                                // the arguments mirror the call-confirmation branch.
                                router.navigate(
                                    AuthCommand.OpenEnterSms(
                                        EnterSmsArguments(
                                            source = smsSource,
                                            backNavigationScreenKey = arguments.backNavigationScreenKey,
                                            enteredPhone = state.phoneInput,
                                            timeoutSeconds = effect.timeoutSeconds.toLong(),
                                            advertisingMailingSelected = state.advertisingMailingSelected,
                                            permissionAdvCommunications = state.permissionAdvCommunications,
                                            isNewbieOffer = arguments.isNewbieOffer,
                                        ),
                                    ),
                                )
                            }

                            // Shows the delete-user info sheet. SupportOpened hides it again.
                            EnterPhoneEffect.UserBlocked -> {
                                updateLocalState {
                                    copy(isShowInfoForDeleteUserBottomSheet = true)
                                }
                            }

                            is EnterPhoneEffect.SubmissionFailed -> {
                                // Connection and timeout errors get fixed texts. A General error
                                // uses the backend message only when it is non-blank, so null, ""
                                // or "  " fall back to unknownErrorText.
                                val message = when (val error = effect.error) {
                                    EnterPhoneError.Connection -> noInternetErrorText
                                    EnterPhoneError.Timeout -> timeoutErrorText
                                    is EnterPhoneError.General -> error.backendMessage?.takeIf { it.isNotBlank() } ?: unknownErrorText
                                }
                                // Every submission failure is shown through the same snackbar type
                                // as the personal-data load failure.
                                globalSnackbarNotificator.showSnackbar(
                                    snackbar = AuthGlobalSnackbar.EnterSmsError(text = message),
                                )
                            }

                            is EnterPhoneEffect.ConsentChanged,
                            is EnterPhoneEffect.AdvertisingMailingChanged,
                            is EnterPhoneEffect.PhoneChanged,
                            is EnterPhoneEffect.AdvertisingPermissionResolved,
                            EnterPhoneEffect.Started,
                            EnterPhoneEffect.Submit -> Unit
                            else -> Unit
                        }
                    }
                }
            }
        }

    /**
     * Bundles everything the handlers need. Callers supply the three error texts already resolved
     * as strings, and the suspend lambdas for clearing the profile deeplink and loading personal
     * data.
     */
    public data class Dependencies(
        val arguments: EnterPhoneArguments,
        val router: Router,
        val supportMethodsAnalytics: SupportMethodsAnalytics,
        val supportMethodsDataSource: SupportMethodsDataSource,
        val legal: LegalDependencies,
        val chooseBankRequiresLoginRepository: ChooseBankRequiresLoginRepository,
        val authDeeplinkQueueDataSource: AuthDeeplinkQueueDataSource,
        val clearProfileDeeplink: suspend () -> Unit,
        val loadPersonalData: suspend () -> PersonalDataContent?,
        val globalSnackbarNotificator: GlobalSnackbarNotificator,
        val noInternetErrorText: String,
        val timeoutErrorText: String,
        val unknownErrorText: String,
        val clearAddressDeeplinkQueue: () -> Unit,
    )

    /**
     * consentLinksOverridden disables the loyalty and processing links. isProcessingUrlOverride
     * chooses a URL over loaded content only for the processing link.
     */
    public data class LegalDependencies(
        val loyaltyProgram: LegalLink,
        val personalDataCollection: LegalLink,
        val personalDataProcessing: LegalLink,
        val isProcessingUrlOverride: Boolean,
        val consentLinksOverridden: Boolean,
    )

    /**
     * A title and URL for a page opened through AuthCommand.OpenWeb.
     */
    public data class LegalLink(
        val title: String,
        val url: String,
    )

    /**
     * Inline text returned by loadPersonalData. It is shown through OpenWeb as content with a null
     * URL.
     */
    public data class PersonalDataContent(
        val title: String,
        val content: String,
    )
}
