/*
 * Builds one network runtime whose gateway and monolith transports share one OkHttp engine, header
 * builder, server clock, call hooks and session. The init block wires session epochs, a session
 * closer, a passport issuer and authorization around an issuance transport that has no guard or
 * bootstrap, then builds the v1, v2 and monolith transports with both. Each swappable transport
 * reads the current calls scope through a lambda, so cancelInFlight can cancel running calls and
 * install a fresh scope without rebuilding any transport. The tracked helper runs a block in such
 * a scope, turns a scope-side cancellation into a caller-chosen result, and cancels and joins the
 * child before returning.
 */
package com.torletor.kmp.network

import com.torletor.kmp.network.NetworkCallHooksSource
import com.torletor.kmp.auth.tokens.CredentialsStore
import com.torletor.kmp.auth.tokens.PassportAuthorization
import com.torletor.kmp.auth.tokens.PassportIssuer
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.auth.tokens.SessionExpiredHandler
import com.torletor.kmp.auth.tokens.SessionActiveCheck
import com.torletor.kmp.auth.tokens.RefreshRejectedHandler
import com.torletor.kmp.auth.tokens.InconsistentStateCloser
import com.torletor.kmp.auth.tokens.PassportSessionBootstrap
import com.torletor.kmp.auth.tokens.SessionCloser
import com.torletor.kmp.auth.tokens.SessionEpochs
import com.torletor.kmp.gateway.EngineGatewayTransport
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.monolith.EngineMonolithTransport
import com.torletor.kmp.monolith.MonolithTransport
import com.torletor.kmp.network.headers.NetworkHeadersBuilder
import com.torletor.kmp.network.headers.NetworkStaticHeaders
import com.torletor.kmp.network.headers.Qrator
import com.torletor.kmp.network.okhttp.OkHttpNetworkEngine
import com.torletor.kmp.network.stack.NetworkStack
import com.torletor.kmp.root.network.WiringBundle
import com.torletor.kmp.root.network.CancelInFlightAdapter
import com.torletor.kmp.root.network.NetworkExperiments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import ru.talrolor.network.DynamicValuesProvider
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/** Network stack runtime; its transports are built on the OkHttp engine and share one session. */
public class NetworkRuntime internal constructor(
    engine: OkHttpNetworkEngine,
    environment: NetworkEnvironment,
    staticHeaders: NetworkStaticHeaders,
    dynamicValues: DynamicValuesProvider,
    store: CredentialsStore,
    experiments: NetworkExperiments,
    qrator: Qrator,
    wiring: WiringBundle,
    hooksSource: NetworkCallHooksSource,
    extraHooks: NetworkCallHooksSource,
    private val parentJob: Job,
) : NetworkStack {
    internal val engine: OkHttpNetworkEngine = engine

    /**
     * The experiments header is passed as a lambda, so its current value is read each time the
     * builder invokes it rather than once at construction.
     */
    internal val headers = NetworkHeadersBuilder(staticHeaders, dynamicValues, store, { experiments.module.experimentsHeader.value }, qrator.signer)
    internal val serverClock = qrator.serverClock
    internal val hooksSource = hooksSource
    internal val extraHooks: NetworkCallHooksSource = extraHooks

    /**
     * Volatile makes a write from one thread visible to readers on others; the transports below
     * read their base URLs from the constructor argument only once, during init.
     */
    @Volatile
    internal var environment: NetworkEnvironment = environment

    /**
     * SupervisorJob under parentJob keeps one failed call from cancelling its siblings, while
     * cancelling parentJob still cancels every call; cancelInFlight replaces this scope.
     */
    @Volatile
    private var calls: CoroutineScope = CoroutineScope(SupervisorJob(parentJob))

    internal val issuanceTransport: SwappableGatewayTransport
    internal val session: NetworkSession
    internal val guard: NetworkAuthorizationGuard
    internal val bootstrap: PassportSessionBootstrap
    internal val v1Transport: SwappableGatewayTransport
    internal val v2Transport: SwappableGatewayTransport
    internal val monolithTransport: SwappableMonolithTransport

    init {
        val ports = wiring.ports
        val appSessionScope = wiring.appSessionScope
        // Отмена in-flight вызовов рантайма вместе с обработчиком отмены приложения.
        val aggregatorAcceptor = CancelInFlightAdapter(::cancelInFlight, wiring.onCancel)
        val credentialsStore = ports.credentialsStore
        // Epochs are tied to the app session scope and closed when its Job completes; if that
        // scope has no Job, no completion handler is registered here.
        val sessionEpochs = SessionEpochs { appSessionScope.isActive }
        appSessionScope.coroutineContext[Job]?.invokeOnCompletion {
            sessionEpochs.close()
        }
        // Issuer создаётся позже, closer и bootstrap читают его лениво.
        lateinit var issuer: PassportIssuer
        val sessionCloser = SessionCloser(
            credentialsStore.session,
            credentialsStore::clearCredentials,
            sessionEpochs,
            aggregatorAcceptor,
            ports.sessionTeardown,
            appSessionScope,
            ports.authScheme,
            { issuer },
            ports.onSessionClosed,
        )
        // Method references make the session read the current session and credentials from the
        // epochs on every call, and expiry is routed to the shared session closer.
        val networkSession = NetworkSession(
            sessionEpochs::currentSession,
            sessionEpochs::currentCredentials,
            SessionExpiredHandler(sessionCloser),
            SessionActiveCheck(appSessionScope, sessionEpochs),
        )
        // Built before the issuer because both the issuer and the authorization send their
        // requests through it, against the v1 base URL.
        val issuance = SwappableGatewayTransport(createIssuance(environment.baseUrlV1, networkSession)) { calls }
        // Assigned only here, so the lambdas given to the session closer and the bootstrap must
        // not run before this line, or reading the lateinit throws
        // UninitializedPropertyAccessException.
        issuer = PassportIssuer(
            credentialsStore.passport,
            credentialsStore.session,
            sessionEpochs,
            InconsistentStateCloser(sessionCloser),
            ports.authScheme,
            issuance,
            appSessionScope,
            sessionCloser::prepareOnStart,
        )
        val passportAuthorization = PassportAuthorization(
            credentialsStore.passport,
            sessionEpochs,
            RefreshRejectedHandler(sessionCloser),
            ports.authScheme,
            issuance,
            appSessionScope,
        )
        val passportSessionBootstrap = PassportSessionBootstrap { issuer }
        // The passport session is handed out through the wiring bundle rather than kept as a
        // field.
        wiring.passportSession = PassportSession(
            issuer,
            passportAuthorization,
            passportSessionBootstrap,
            sessionCloser,
            networkSession,
            sessionEpochs.identity,
            sessionEpochs::currentIdentity,
            sessionEpochs::withCurrentIdentity,
        )
        issuanceTransport = issuance
        session = networkSession
        // guard, bootstrap and session must be assigned before createTransport runs below, because
        // it reads those fields; moving these lines after the transport builds would pass unset
        // values.
        guard = NetworkAuthorizationGuard(passportAuthorization)
        bootstrap = passportSessionBootstrap
        v1Transport = SwappableGatewayTransport(createTransport(environment.baseUrlV1)) { calls }
        v2Transport = SwappableGatewayTransport(createTransport(environment.baseUrlV2)) { calls }
        monolithTransport = SwappableMonolithTransport(
            EngineMonolithTransport(
                engine,
                environment.baseUrlMonolith,
                headers,
                serverClock,
                guard,
                hooksSource,
                extraHooks,
                bootstrap,
                session,
            ),
        ) { calls }
    }

    // Отменяет текущие вызовы и заводит свежий scope для следующих.
    fun cancelInFlight() {
        // The new scope is installed before the old one is cancelled, so a call started meanwhile
        // lands in a live scope; only the old SupervisorJob is cancelled, not parentJob.
        val previous = calls
        calls = CoroutineScope(SupervisorJob(parentJob))
        previous.cancel()
    }

    // Транспорт выпуска: без guard'а и bootstrap'а.
    fun createIssuance(baseUrl: String, session: NetworkSession): EngineGatewayTransport {
        return EngineGatewayTransport(engine, baseUrl, headers, serverClock, null, hooksSource, extraHooks, null, session)
    }

    fun createTransport(baseUrl: String): EngineGatewayTransport {
        return EngineGatewayTransport(
            engine,
            baseUrl,
            headers,
            serverClock,
            guard,
            hooksSource,
            extraHooks,
            bootstrap,
            session,
        )
    }

    override val monolith: MonolithTransport
        get() = monolithTransport

    override val v1: GatewayTransport
        get() = v1Transport
}

/**
 * Maps a cancellation into a Failed result with reason CANCELLED and the original cause, for use
 * as the onCancelled argument of tracked.
 */
internal fun abortedCall(cause: CancellationException): NetworkResult =
    NetworkResult.Failed(NetworkFailureReason.CANCELLED, cause, null)

internal suspend fun <T> tracked(
    scope: CoroutineScope,
    onCancelled: (CancellationException) -> T,
    block: suspend () -> T,
): T {
    val parentContext = currentCoroutineContext()
    // The call runs in the given scope so cancelInFlight can cancel it, and carries only the
    // caller's NetworkRequestIdentity element, if any; ATOMIC start keeps it from being cancelled
    // before its body begins.
    val call = scope.async(parentContext[NetworkRequestIdentity] ?: EmptyCoroutineContext, CoroutineStart.ATOMIC) { block() }
    return try {
        try {
            call.await()
        } catch (cause: CancellationException) {
            // If the caller itself was cancelled this rethrows; onCancelled runs only when the
            // scope was cancelled, for example by cancelInFlight, which with abortedCall yields
            // Failed(CANCELLED).
            parentContext.ensureActive()
            onCancelled(cause)
        }
    } finally {
        // NonCancellable lets the cancel and join finish even while the caller is being cancelled,
        // so the block never outlives tracked; for an already finished call it returns at once.
        withContext(NonCancellable) { call.cancelAndJoin() }
    }
}
