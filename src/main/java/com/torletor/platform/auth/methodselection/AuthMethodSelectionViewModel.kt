/*
 * Hosts the shared method-selection screen model on Android. It acquires a feature session, builds
 * the model from injected dependencies, exposes its state as mapped view state and forwards UI
 * intents as effects. Initialization runs in declaration order: thread check, session acquisition,
 * model creation, uiState wiring, then model start. Every public entry point requires the main
 * thread. onCleared undoes construction by cancelling the model's job and releasing the session.
 */
package com.torletor.platform.auth.methodselection

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.auth.methodselection.data.SocialSessionFinalizer
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionConfig
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionEffect
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionState
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.auth.AuthFeatureSession
import com.torletor.platform.auth.methodselection.intent.AuthMethodSelectionIntent
import com.torletor.platform.auth.methodselection.intent.toEffect
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialBrowserHandoff
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialCallbacks
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AuthMethodSelectionViewModel(
    private val dependencies: Dependencies,
) : ViewModel() {

    init {
        checkMainThread()
    }

    private val feature = dependencies.authFeatureSession.acquire()

    private val model: ScreenModel<
        MethodSelectionState,
        MethodSelectionEffect,
        MethodSelectionState
        > =
        feature.createMethodSelection(
            config = dependencies.config,
            browserHandoff = dependencies.browserHandoff,
            callbacks = dependencies.callbacks,
            finalizer = dependencies.finalizer,
            platformMiddleware = dependencies.platformMiddleware,
        )

    /**
     * Collection starts eagerly in viewModelScope. The initial value is mapped synchronously from
     * the model's current public state, so the UI has a value before any emission.
     */
    val uiState: StateFlow<AuthMethodSelectionViewState> =
        model.publicStateFlow
            .map(dependencies.stateToViewStateMapper)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = dependencies.stateToViewStateMapper(model.publicStateFlow.value),
            )

    /**
     * Placed after uiState so the flow is already wired when the model starts, since init blocks
     * and property initializers run in textual order.
     */
    init {
        model.start()
    }

    fun accept(intent: AuthMethodSelectionIntent) {
        checkMainThread()
        // A consent-link request passes its effect, if any, to the model and then also opens the
        // link through the injected callback. Other intents only become effects, and a null effect
        // is dropped.
        if (intent is AuthMethodSelectionIntent.ConsentLinkRequested) {
            intent.toEffect()?.let(model::effect)
            dependencies.openConsentLink(intent.title, intent.url)
            return
        }

        intent.toEffect()?.let(model::effect)
    }

    override fun onCleared() {
        checkMainThread()
        // Stops the model's coroutine work, when its context holds a Job, before releasing the
        // session acquired at construction.
        model.coroutineContext[Job]?.cancel()
        dependencies.authFeatureSession.release()
        super.onCleared()
    }

    data class Dependencies(
        val authFeatureSession: AuthFeatureSession,
        val config: MethodSelectionConfig,
        val browserHandoff: AndroidSocialBrowserHandoff,
        val callbacks: AndroidSocialCallbacks,
        val finalizer: SocialSessionFinalizer,
        val platformMiddleware:
        Set<
            (
                Flow<MethodSelectionEffect>,
                Flow<MethodSelectionState>,
            ) -> Flow<MethodSelectionEffect>,
            >,
        val stateToViewStateMapper: AuthMethodSelectionStateToViewStateMapper,
        val openConsentLink: (title: String, url: String) -> Unit,
    )

    private companion object {
        /**
         * Throws IllegalStateException when there is no main looper or the calling thread's looper
         * is not the main one.
         */
        private fun checkMainThread() {
            val mainLooper = Looper.getMainLooper()
            when {
                mainLooper == null -> {
                    error("Main Looper недоступен")
                }

                Looper.myLooper() != mainLooper -> {
                    error("MethodSelection требует Main thread")
                }
            }
        }
    }
}
