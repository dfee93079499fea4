/*
 * Drives the SMS code entry screen: it acquires an auth feature from a shared session, builds the
 * screen model with one extra platform middleware, and exposes a view state that merges the
 * model's public state with locally held UI state. User intents become model effects, except
 * closing support, which only edits local state. The middleware reads and writes the same local
 * state flow this view model owns. When the view model is cleared, the model's job is cancelled
 * before the session is released.
 */
package com.torletor.platform.auth.sms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.smsretriever.SmsUserConsentDetector
import com.torletor.kmp.auth.entersms.mvi.EnterSmsConfig
import com.torletor.kmp.auth.entersms.mvi.EnterSmsEffect
import com.torletor.kmp.auth.entersms.mvi.EnterSmsState
import com.torletor.kmp.auth.entersms.publicstate.EnterSmsPublicState
import com.torletor.kmp.auth.mvi.AuthFeature
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.auth.AuthFeatureSession
import com.torletor.platform.auth.common.support.toAuthSupportDestination
import com.torletor.platform.auth.sms.intent.EnterSmsIntent
import com.torletor.platform.auth.sms.middleware.EnterSmsPlatformMiddleware
import com.torletor.platform.auth.sms.viewstate.EnterSmsLocalUiState
import com.torletor.platform.auth.sms.viewstate.EnterSmsStateToViewStateMapper
import com.torletor.platform.auth.sms.viewstate.EnterSmsViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class EnterSmsViewModel(private val dependencies: Dependencies) : ViewModel() {

    /**
     * Local UI state kept outside the model; both the middleware callbacks and accept write to it.
     */
    private val mutableLocalUiState = MutableStateFlow(dependencies.initialLocalUiState)
    /**
     * Each acquire here is paired with the release in onCleared.
     */
    private val feature: AuthFeature = dependencies.authFeatureSession.acquire()
    private val model: ScreenModel<EnterSmsState, EnterSmsEffect, EnterSmsPublicState> = feature.createEnterSms(
        config = dependencies.config,
        sessionFinalizer = dependencies.sessionFinalizer,
        extraMiddlewares = setOf(
            EnterSmsPlatformMiddleware(
                dependencies = dependencies.platformDependencies,
                updateLocalState = { transform ->
                    mutableLocalUiState.value = transform(mutableLocalUiState.value)
                },
                readLocalState = mutableLocalUiState::value,
            ).middleware,
        ),
    )
    /**
     * Eager sharing starts collecting in viewModelScope right away, and the initial value is
     * mapped synchronously from the current values, so readers see a real view state before
     * combine emits.
     */
    val uiState: StateFlow<EnterSmsViewState> = combine(
        flow = model.publicStateFlow,
        flow2 = mutableLocalUiState,
        transform = { state, localUiState -> dependencies.stateToViewStateMapper.map(state, localUiState) },
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = dependencies.stateToViewStateMapper.map(
            state = model.publicStateFlow.value,
            localState = mutableLocalUiState.value,
        ),
    )
    val smsUserConsentDetector: SmsUserConsentDetector = dependencies.smsUserConsentDetector

    init {
        // Runs after every field is set, so uiState is already collecting when the model starts.
        model.start()
    }

    fun accept(intent: EnterSmsIntent) {
        // The result is nullable: SelectSupportMethod gives null when its command has no support
        // destination, and CloseSupport gives null after changing local state.
        val effect = when (intent) {
            is EnterSmsIntent.CodeChanged -> EnterSmsEffect.CodeChanged(intent.code)
            is EnterSmsIntent.RawSmsDetected -> EnterSmsEffect.RawSmsDetected(intent.sms)
            EnterSmsIntent.Resend -> EnterSmsEffect.ResendRequested
            EnterSmsIntent.NavigateBack -> EnterSmsEffect.BackRequested
            EnterSmsIntent.ChangePhone -> EnterSmsEffect.ChangePhoneRequested
            EnterSmsIntent.NotGetCodeFromSms -> EnterSmsEffect.SmsHelpRequested
            EnterSmsIntent.OpenSupport -> EnterSmsEffect.SupportOpened
            is EnterSmsIntent.SelectSupportMethod -> intent.command.toAuthSupportDestination()?.let { destination ->
                EnterSmsEffect.SupportDestinationSelected(destination)
            }

            // Only the bottom sheet's open flag changes; the rest of the local state is kept.
            EnterSmsIntent.CloseSupport -> {
                mutableLocalUiState.value = mutableLocalUiState.value.copy(
                    supportBottomSheetState = mutableLocalUiState.value.supportBottomSheetState.copy(open = false),
                )
                null
            }
        }
        // A null effect sends nothing to the model.
        effect?.let(model::effect)
    }

    override fun onCleared() {
        // Stops the model's coroutines if its context holds a Job, then returns the feature to the
        // session.
        model.coroutineContext[Job]?.cancel()
        dependencies.authFeatureSession.release()
        super.onCleared()
    }

    /**
     * Collaborators supplied from outside; the finalizer and platform dependencies go straight to
     * the model and middleware.
     */
    data class Dependencies(
        val authFeatureSession: AuthFeatureSession,
        val config: EnterSmsConfig,
        val initialLocalUiState: EnterSmsLocalUiState,
        val stateToViewStateMapper: EnterSmsStateToViewStateMapper,
        val sessionFinalizer: EnterSmsSessionFinalizerImpl,
        val platformDependencies: EnterSmsPlatformMiddleware.Dependencies,
        val smsUserConsentDetector: SmsUserConsentDetector,
    )
}
