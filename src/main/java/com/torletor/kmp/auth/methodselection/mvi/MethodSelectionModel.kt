/*
 * Builds the screen model for choosing a sign-in method as an MVI store whose middlewares and
 * reducer work on messages rather than raw effects. Every effect, from the UI or from an adapted
 * middleware, passes through the ingress, which tags it with an attempt generation. Attempt-scoped
 * messages from an older generation are ignored by the reducer and never reach adapted
 * middlewares. The main middleware and the analytics middleware share one channel of success
 * requests. Nothing is sent to the store until start is called.
 */
package com.torletor.kmp.auth.methodselection.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.auth.AuthToggles
import com.torletor.kmp.auth.methodselection.data.GatewaySocialAuthClient
import com.torletor.kmp.auth.methodselection.data.SocialSessionFinalizer
import com.torletor.kmp.auth.methodselection.middleware.MethodSelectionMiddleware
import com.torletor.kmp.auth.methodselection.middleware.MethodSelectionSuccessRequest
import com.torletor.kmp.auth.methodselection.middleware.methodSelectionAnalyticsMiddleware
import com.torletor.kmp.auth.methodselection.reducer.MethodSelectionReducer
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.NoOpLentaLogger
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialBrowserHandoff
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

public class MethodSelectionModel(
    scope: CoroutineScope,
    gateway: GatewaySocialAuthClient,
    analytics: Analytics,
    toggles: Toggle,
    config: MethodSelectionConfig,
    callbacks: AndroidSocialCallbacks,
    finalizer: SocialSessionFinalizer,
    extraMiddlewares: Set<(Flow<MethodSelectionEffect>, StateFlow<MethodSelectionState>) -> Flow<MethodSelectionEffect>>,
    handoff: AndroidSocialBrowserHandoff,
) :
    ScreenModel<MethodSelectionState, MethodSelectionEffect, MethodSelectionState>,
    CoroutineScope by scope {

    override val publicStateFlow: StateFlow<MethodSelectionState>
    private val ingress: MethodSelectionIngress
    private val store: Store<MethodSelectionMessage, MethodSelectionState>
    /**
     * Makes start idempotent, so Started reaches the store at most once per instance.
     */
    private var started = false

    init {
        // Rendezvous means each success request sent by the main middleware suspends until the
        // analytics middleware receives it, so none are buffered.
        val internalEffects = Channel<MethodSelectionSuccessRequest>(Channel.RENDEZVOUS)
        ingress = MethodSelectionIngress(
            owner = scope.coroutineContext[Job],
            enabled = true,
        )
        // A handoff can serve only one model: building a second model with the same handoff throws
        // IllegalStateException before any store exists.
        check(handoff.authority == null) { "Browser handoff уже привязан" }
        handoff.authority = ingress.authority
        // Kept as a lambda so the toggle is read each time the middleware asks, not once at
        // construction.
        val refreshToggleEnabled = { toggles.get(AuthToggles.refreshAuthToken) }
        // Only the main middleware sees messages directly; every other middleware is wrapped by
        // adapt.
        val entityMiddlewares = buildSet<(Flow<MethodSelectionMessage>, StateFlow<MethodSelectionState>) -> Flow<MethodSelectionMessage>> {
            add(
                MethodSelectionMiddleware(
                    ingress = ingress,
                    finalizer = finalizer,
                    callbacks = callbacks,
                    handoff = handoff,
                    gateway = gateway,
                    refreshTokenToggleEnabled = refreshToggleEnabled,
                    effects = internalEffects,
                ),
            )
            add(
                adapt(
                    methodSelectionAnalyticsMiddleware(
                        channel = internalEffects,
                        analytics = analytics,
                        config = config,
                    ),
                ),
            )
            // Extra middlewares get the same generation filtering and output tagging as analytics.
            extraMiddlewares.forEach { middleware -> add(adapt(middleware)) }
        }
        // The experiment variant is read from the toggle once here, so later toggle changes do not
        // reach this state.
        val initialState = MethodSelectionState(
            expVariant = toggles.get(AuthToggles.socialAuth),
            consentSelected = false,
            advertisingMailingSelected = false,
            permissionAdvCommunications = false,
            isLoading = false,
            activeProvider = null,
        )
        // The store is launched in this model's own scope, which is delegated to the constructor's
        // scope.
        store = Store(
            coroutineScope = this,
            data = StoreData(
                middlewares = entityMiddlewares,
                initialState = initialState,
                initialEffects = emptyList(),
                logger = NoOpLentaLogger,
                reducer = { message: MethodSelectionMessage, state: MethodSelectionState ->
                    if (message.attemptScoped && !ingress.isCurrent(message.generation)) {
                        // A stale result, e.g. one tagged with generation 1 arriving after the
                        // ingress has moved to generation 2, leaves the state unchanged.
                        state
                    } else {
                        // Messages that are not attempt-scoped always reach the reducer, whatever
                        // their generation.
                        MethodSelectionReducer(message.effect, state)
                    }
                },
                dispatchers = StandardAppDispatchers,
            ),
        )
        publicStateFlow = store.stateFlow
    }

    // Feeds the wrapped middleware only messages of the current attempt and tags its output through the ingress.
    private fun adapt(
        middleware: (Flow<MethodSelectionEffect>, StateFlow<MethodSelectionState>) -> Flow<MethodSelectionEffect>,
    ): (Flow<MethodSelectionMessage>, StateFlow<MethodSelectionState>) -> Flow<MethodSelectionMessage> =
        { messages, states ->
            middleware(
                messages
                    .filter { message -> !message.attemptScoped || ingress.isCurrent(message.generation) }
                    .map { message -> message.effect },
                states,
            ).map { effect -> ingress.accept(effect) }
        }

    override fun effect(effect: MethodSelectionEffect) {
        // Tagging here lets the reducer and adapted middlewares later judge whether the effect is
        // stale.
        store.effect(ingress.accept(effect))
    }

    override fun start() {
        if (started) return
        started = true
        // Started goes through the same ingress tagging as any UI effect.
        store.effect(ingress.accept(MethodSelectionEffect.Started))
    }
}
