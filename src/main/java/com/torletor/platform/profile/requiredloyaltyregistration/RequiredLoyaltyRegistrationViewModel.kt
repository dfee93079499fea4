/*
 * Builds a shared MVI required loyalty registration model from the screen arguments and turns its
 * state into view state for the UI. It adds a platform middleware wired to routing, logging, the
 * deeplink queue, analytics, the snackbar and error formatting. The model comes from a session
 * acquired at construction and is started in init. Intents go through a handler bound to this view
 * model, and onCleared cancels the model's job before releasing the session.
 */
package com.torletor.platform.profile.requiredloyaltyregistration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationConfig
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationContinuation as MviContinuation
import com.torletor.platform.navigation.Router
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent
import com.torletor.platform.profile.requiredloyaltyregistration.ui.RequiredLoyaltyRegistrationIntentHandler
import com.torletor.platform.profile.common.formatter.toPatternedString
import com.torletor.platform.profile.requiredloyaltyregistration.middleware.requiredLoyaltyRegistrationPlatformMiddleware
import com.torletor.platform.profile.requiredloyaltyregistration.viewstate.RequiredLoyaltyRegistrationViewState
import com.torletor.platform.profile.requiredloyaltyregistration.viewstate.toViewState
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.util.Date

class RequiredLoyaltyRegistrationViewModel(
    private val profileSession: ProfileFeatureSession,
    arguments: RequiredLoyaltyRegistrationArguments,
    router: Router,
    logger: LentaLogger,
    deeplinkDataSource: AuthDeeplinkQueueDataSource,
    notificator: GlobalSnackbarNotificator,
    errorFormatter: ProfileErrorTextFormatter,
    analyticsSupport: SupportMethodsAnalytics,
) : ViewModel() {

    /**
     * The acquire here is paired with release in onCleared. Birthday millis become a Date and then
     * a patterned string, and a null value stays null.
     */
    internal val model = profileSession.acquire().createRequiredLoyaltyRegistration(
        initialConfig = RequiredLoyaltyRegistrationConfig(
            phone = arguments.phone,
            firstName = arguments.firstName,
            birthday = arguments.birthdayMillis?.let { Date(it).toPatternedString() },
            sexId = arguments.sexId,
            // Platform continuation mapped to the shared MVI continuation by position
            continuation = when (arguments.continuation.ordinal) {
                // The match is on ordinal, so reordering the platform enum silently changes which
                // MVI value is chosen. A sixth constant (ordinal 5) would reach the else branch
                // and throw.
                0 -> MviContinuation.NONE
                1 -> MviContinuation.EXIT
                2 -> MviContinuation.BACK_TO_SCREEN
                3 -> MviContinuation.START_PAGE
                4 -> MviContinuation.CATALOG
                else -> throw NoWhenBranchMatchedException()
            },
            continuationScreenKey = arguments.continuationScreenKey,
            checkFailed = arguments.checkFailed,
            checkPending = arguments.checkPending,
        ),
        additionalFeatureMiddlewares = setOf(
            requiredLoyaltyRegistrationPlatformMiddleware(
                router = router,
                logger = logger,
                authDeeplinkQueueDataSource = deeplinkDataSource,
                supportMethodsAnalytics = analyticsSupport,
                snackbar = notificator,
                errorTextFormatter = errorFormatter,
            )
        ),
    )

    /**
     * Lazily starts mapping at the first collector and keeps sharing until viewModelScope is
     * cancelled. The initial value is mapped from the model's current state, so collectors get a
     * view state at once.
     */
    val uiState: StateFlow<RequiredLoyaltyRegistrationViewState> =
        model.publicStateFlow
            .map { it.toViewState() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = model.publicStateFlow.value.toViewState(),
            )

    init {
        // This runs after model and uiState are set, because Kotlin runs property initializers and
        // init blocks in declaration order.
        model.start()
    }

    fun onIntent(intent: RequiredLoyaltyRegistrationIntent) {
        // A new handler is built for each intent and given this view model, so no handler instance
        // lives from one intent to the next.
        RequiredLoyaltyRegistrationIntentHandler(this).invoke(intent)
    }

    override fun onCleared() {
        // The model's job is cancelled before the session is released. If the model's context has
        // no Job, the cancel is skipped and only the release happens.
        model.coroutineContext[Job]?.cancel()
        profileSession.release()
        super.onCleared()
    }
}
