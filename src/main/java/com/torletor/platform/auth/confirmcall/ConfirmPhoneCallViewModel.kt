package com.torletor.platform.auth.confirmcall

import androidx.lifecycle.ViewModel
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallEffect
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallModel
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallState
import com.torletor.kmp.auth.confirmphonecall.publicstate.ConfirmPhoneCallPublicState
import com.torletor.kmp.auth.mvi.AuthFeature
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.auth.AuthFeatureSession
import com.torletor.platform.auth.confirmcall.intent.ConfirmPhoneCallIntent
import com.torletor.platform.auth.confirmcall.middleware.ConfirmPhoneCallPlatformMiddleware
import com.torletor.platform.auth.confirmcall.middleware.ConfirmPhoneCallSessionInvalidatorImpl
import com.torletor.platform.auth.confirmcall.middleware.ConfirmPhoneCallWebSocketMiddleware
import com.torletor.platform.auth.confirmcall.ui.ConfirmPhoneCallDialerRequestHolder
import com.torletor.platform.auth.confirmcall.viewstate.ConfirmPhoneCallStateToViewStateMapper
import com.torletor.platform.auth.di.confirmcall.ClientListeners
import com.torletor.platform.auth.sms.EnterSmsSessionFinalizerImpl
import com.torletor.platform.toggle.values.ExpAuthCall
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

/**
 * Android [ViewModel] for the confirm-phone-call screen. Owns the KMP
 * [ConfirmPhoneCallModel] together with the web-socket and platform
 * middlewares.
 *
 * `init` acquires an [AuthFeatureSession] lease, wires the two
 * middlewares, builds the feature model, and starts it. `onCleared`
 * cleans up the web-socket middleware, cancels the model's job and
 * releases the lease.
 */
internal class ConfirmPhoneCallViewModel(
    private val dependencies: Dependencies,
) : ViewModel() {

    /**
     * One holder per ViewModel, shared with the platform middleware through platformDependencies.
     */
    val dialerRequests: ConfirmPhoneCallDialerRequestHolder = ConfirmPhoneCallDialerRequestHolder()
    /**
     * The lease is taken once per ViewModel instance and must be balanced by the release in
     * onCleared.
     */
    private val feature: AuthFeature = dependencies.authFeatureSession.acquire()
    val stateToViewStateMapper: ConfirmPhoneCallStateToViewStateMapper =
        dependencies.stateToViewStateMapper
    private val webSocketMiddleware: ConfirmPhoneCallWebSocketMiddleware =
        ConfirmPhoneCallWebSocketMiddleware(realTimeClient = dependencies.realTimeClient)
    /**
     * Kotlin runs property initializers in declaration order, so webSocketMiddleware and
     * dialerRequests must be declared above this line. The platform middleware gets the same
     * cleanup callback that onCleared calls, so the web-socket cleanup can be triggered from
     * either side.
     */
    private val platformDependencies: ConfirmPhoneCallPlatformMiddleware.Dependencies =
        dependencies.platformDependencies(
            webSocketMiddleware::cleanup,
            dialerRequests,
        )

    /**
     * Both middlewares are passed in at creation; the model does not run until start() is called
     * in init.
     */
    private val model: ScreenModel<ConfirmPhoneCallState, ConfirmPhoneCallEffect, ConfirmPhoneCallPublicState> =
        feature.createConfirmPhoneCall(
            config = dependencies.snapshot.config,
            sessionFinalizer = dependencies.sessionFinalizer,
            sessionInvalidator = dependencies.sessionInvalidator,
            middlewares = setOf(
                webSocketMiddleware.middleware,
                ConfirmPhoneCallPlatformMiddleware(dependencies = platformDependencies).middleware,
            ),
        )

    /**
     * Public state of the model.
     */
    val stateFlow: StateFlow<ConfirmPhoneCallPublicState> =
        (model as ConfirmPhoneCallModel).publicStateFlow

    /**
     * `true` when the [ExpAuthCall.TEST_C] variant is active.
     */
    val redirectToSmsOnPermissionDenied: Boolean =
        dependencies.snapshot.expAuthCall == ExpAuthCall.TEST_C

    /**
     * This block is declared after every property, so it runs only once the model, stateFlow and
     * the middlewares exist. The model is started only after the public state flow has been read.
     */
    init {
        (model as ConfirmPhoneCallModel).start()
    }

    /**
     * Dispatches one [ConfirmPhoneCallIntent]. Analytics intents go
     * straight to the platform analytics; the other intents become
     * [ConfirmPhoneCallEffect]s sent to the model.
     */
    fun accept(intent: ConfirmPhoneCallIntent) {
        // A data object is matched by equality, while the data class below needs an `is` check.
        if (intent == ConfirmPhoneCallIntent.CallPermissionShown) {
            platformDependencies.authAnalytics.sistemAlertCallShown()
            return
        }
        if (intent is ConfirmPhoneCallIntent.CallPermissionResult) {
            platformDependencies.authAnalytics.sistemAlertCallPressed(intent.granted)
            return
        }
        val effect: ConfirmPhoneCallEffect? = when (intent) {
            ConfirmPhoneCallIntent.NavigateBack -> ConfirmPhoneCallEffect.BackRequested
            ConfirmPhoneCallIntent.ChangePhone -> ConfirmPhoneCallEffect.ChangePhoneRequested
            ConfirmPhoneCallIntent.RequestSms -> ConfirmPhoneCallEffect.SmsFallbackRequested
            ConfirmPhoneCallIntent.CallFree -> ConfirmPhoneCallEffect.CallFreeRequested
            ConfirmPhoneCallIntent.NumberInstruction ->
                ConfirmPhoneCallEffect.NumberInstructionRequested

            ConfirmPhoneCallIntent.ReturnedFromDialer -> ConfirmPhoneCallEffect.ReturnedFromDialer
            // Analytics intents are intercepted above and routed to
            // `platformDependencies.authAnalytics` rather than reaching
            // the model. The `null` effect signals "already handled".
            ConfirmPhoneCallIntent.CallPermissionShown,
            is ConfirmPhoneCallIntent.CallPermissionResult,
            -> null
        }
        if (effect != null) {
            model.effect(effect)
        }
    }

    /**
     * The order matters. The socket is torn down and the model's job cancelled before the lease is
     * released, so the feature stays held while anything built from it can still run.
     */
    override fun onCleared() {
        webSocketMiddleware.cleanup()
        // If the model's context carries no Job, nothing is cancelled here.
        model.coroutineContext[Job]?.cancel()
        dependencies.authFeatureSession.release()
        super.onCleared()
    }

    /**
     * Dependencies of [ConfirmPhoneCallViewModel]: the auth-feature
     * lease, the construction-time snapshot, the state mapper, the
     * session finalizer and invalidator, the real-time client, and the
     * factory of the platform middleware dependencies.
     */
    data class Dependencies(
        val authFeatureSession: AuthFeatureSession,
        val snapshot: ConfirmPhoneCallSnapshot,
        val stateToViewStateMapper: ConfirmPhoneCallStateToViewStateMapper,
        val sessionFinalizer: EnterSmsSessionFinalizerImpl,
        val sessionInvalidator: ConfirmPhoneCallSessionInvalidatorImpl,
        val realTimeClient: ClientListeners,
        val platformDependencies: (() -> Unit, ConfirmPhoneCallDialerRequestHolder) -> ConfirmPhoneCallPlatformMiddleware.Dependencies,
    )
}
