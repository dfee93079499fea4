/*
 * Connects an AnalyticsRuntime to platform capabilities that arrive later through bind. The
 * runtime gets adapters for providers, user, cart, fulfillment and diagnostics, and each one calls
 * host() on every use, so they read the bound AnalyticsCapabilities and throw until bind has run.
 * bind must run once before log or setProperty, which throw otherwise. close cancels the runtime
 * scope and channels, waits for the supervisor job and then clears the capabilities; a closed
 * module cannot be bound again. updateState marks the lifecycle active and signals the activation
 * gate.
 */
package com.torletor.kmp.analytics

import com.torletor.kmp.analytics.api.kmp.AnalyticsControl
import com.torletor.kmp.analytics.api.platform.AnalyticsCapabilities
import com.torletor.kmp.analytics.api.platform.AnalyticsConfiguration
import com.torletor.kmp.analytics.api.platform.AnalyticsPort
import com.torletor.kmp.analytics.catalog.bindExperiments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AnalyticsModule(
    configuration: AnalyticsConfiguration,
    private val experiments: StateFlow<String?>,
    scope: CoroutineScope,
) : AnalyticsControl, AnalyticsPort {
    /**
     * When the scope has a Job, this job is its child, so cancelling that scope stops the runtime.
     * As a supervisor, it keeps one failing child coroutine from cancelling the others.
     */
    private val job = SupervisorJob(scope.coroutineContext[Job])
    private val capabilities = MutableStateFlow<AnalyticsCapabilities?>(null)

    private val runtime = AnalyticsRuntime(
        providers = object : AbstractList<AnalyticsProvider>() {
            override val size: Int get() = host().providers.size

            override fun get(index: Int): AnalyticsProvider = host().providers[index]
        },
        gates = configuration.gates.toSet(),
        userSource = object : AnalyticsUserSource {
            override fun buyerId(): String? = host().user.buyerId()
        },
        cartSource = object : AnalyticsCartSource {
            override fun cartId(): String? = host().cart.cartId()
        },
        fulfillmentSource = object : AnalyticsFulfillmentSource {
            override fun hubName(): String? = host().address.hubName()

            override fun mission(): String? = host().address.mission()

            override fun receivingMethod(): String? = host().address.receivingMethod()
        },
        diagnostics = object : AnalyticsDiagnostics {
            override fun onIssue(message: String) {
                host().diagnostics.onIssue(message)
            }
        },
        scope = CoroutineScope(scope.coroutineContext + job),
    )
    @Volatile
    internal var closed: Boolean = false
    @Volatile
    private var started: Boolean = false

    override fun bind(capabilities: AnalyticsCapabilities) {
        if (closed) {
            error("Analytics закрыта")
        }
        // The atomic swap from null lets exactly one bind succeed; any second call throws, even
        // with equal capabilities.
        if (!this.capabilities.compareAndSet(null, capabilities)) {
            error("Analytics уже подключена")
        }
        started = true
        runtime.bindExperiments(runtime.scope, experiments)
        runtime.start()
    }

    suspend fun close() {
        closed = true
        runtime.scope.cancel()
        runtime.queue.cancel()
        runtime.gateSignals.cancel()
        runtime._isReady.value = false
        // Waits for the runtime's coroutines to finish before the capabilities are cleared, so
        // code that is still unwinding can reach host().
        job.join()
        capabilities.value = null
    }

    internal fun host(): AnalyticsCapabilities {
        return capabilities.value ?: error("Analytics не подключена")
    }

    override fun log(event: AnalyticsEvent) {
        if (!started || closed) {
            error("Analytics не запущена")
        }
        runtime.log(event)
    }

    override fun setProperty(key: String, value: String?) {
        if (!started || closed) {
            error("Analytics не запущена")
        }
        runtime.enqueue(
            if (value == null) AnalyticsRuntime.Command.UserState.RemoveProperty(key)
            else AnalyticsRuntime.Command.UserState.SetProperty(key, value)
        )
    }

    override fun updateState() {
        if (closed) {
            return
        }
        runtime.lifecycle = AnalyticsLifecycle.ACTIVE
        // trySend never suspends, and its result is ignored, so a signal that cannot be delivered
        // at once is dropped.
        runtime.gateSignals.trySend(AnalyticsGate.ACTIVATION)
    }
}
