/*
 * Lazily builds the payment graph from the network module, keeps it alive while a refresher
 * coroutine runs, and tears it down on close. start launches that coroutine on the given scope: it
 * calls current(), which builds the graph on first access, then refreshes the payment-methods
 * session on every passport identity change. close sets the closed flag, stops the coroutine and,
 * only if the graph was ever built, shuts down the payment-methods owner under its guard. After
 * close, current() throws.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.cart.service.network.SensitiveGatewayTransport
import com.torletor.kmp.cart.service.network.SensitiveMonolithTransport
import com.torletor.kmp.cart.service.payment.DefaultPaymentRepository
import com.torletor.kmp.cart.service.payment.GatewaySubscriptionPayments
import com.torletor.kmp.cart.service.payment.PaymentRepositories
import com.torletor.kmp.cart.service.payment.methods.DefaultPaymentMethodsDataOwner
import com.torletor.kmp.cart.service.payment.methods.DefaultPaymentMethodsOperations
import com.torletor.kmp.cart.service.payment.methods.PaymentMethodsCatalogQuery
import com.torletor.kmp.cart.service.payment.methods.SharedPaymentMethodsBackend
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.monolith.client.MonolithClient
import com.torletor.kmp.network.NetworkDispatchScope
import com.torletor.kmp.root.app.paymentJson
import com.torletor.kmp.root.network.AppNetworkModule
import com.torletor.kmp.root.network.AppNetworkStack
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * normalNetwork is invoked once, inside the lazy graph builder, so network construction is
 * deferred until the first call to current().
 */
class AppPaymentModule(
    private val normalNetwork: () -> AppNetworkModule,
    private val toggles: Toggle,
    private val scope: CoroutineScope,
    private val sessionRefreshed: () -> Unit,
    private val expectedScope: (Boolean, String) -> NetworkDispatchScope?
) {
    /**
     * Objects built once per module: the refresher observes passport identity, and close shuts
     * down methods.
     */
    internal class Graph(
        val network: AppNetworkStack,
        val passport: PassportSession,
        val repositories: PaymentRepositories,
        val methods: DefaultPaymentMethodsDataOwner,
        val operations: DefaultPaymentMethodsOperations
    )

    /**
     * Job from start; it stays null if start never ran, and close cancels it.
     */
    private var observer: Job? = null
    /**
     * Set first thing in close, so current() rejects access while close is still suspended.
     */
    private var closed = false

    /**
     * Exposed as Lazy so close can call isInitialized without forcing a build. The default lazy
     * mode is synchronized, so concurrent first accesses build only one graph.
     */
    internal val graph: Lazy<Graph> = lazy {
        val network = normalNetwork()
        val passport = network.passportSession
        val paymentRoutingOptions = { paymentRouting(toggles) }
        val v1 = network.v1
        val monolithTransport = network.monolith
        val gateway = GatewayClient(SensitiveGatewayTransport(v1), paymentJson)
        val monolith = MonolithClient(SensitiveMonolithTransport(monolithTransport))
        // One repository instance fills eight of the nine slots; only the last is a separate
        // GatewaySubscriptionPayments.
        val repository = DefaultPaymentRepository()
        val repositories = PaymentRepositories(
            repository, repository, repository, repository,
            repository, repository, repository, repository,
            GatewaySubscriptionPayments()
        )
        val session = PaymentMethodsIdentitySource(passport)
        val catalog: (PaymentMethodsCatalogQuery) -> NetworkDispatchScope? = { query ->
            when (query) {
                is PaymentMethodsCatalogQuery.Order -> expectedScope(true, "getOrderPayments")
                is PaymentMethodsCatalogQuery.Search -> {
                    val paymentSearch = paymentRouting(toggles).paymentSearch
                    expectedScope(paymentSearch, if (paymentSearch) "getPayments" else "PaymentTypeSearch")
                }
            }
        }
        val methods = DefaultPaymentMethodsDataOwner(session, SharedPaymentMethodsBackend())
        val operations = DefaultPaymentMethodsOperations()
        Graph(network, passport, repositories, methods, operations)
    }

    fun start() {
        // Building the graph happens inside the coroutine, on the scope's dispatcher.
        observer = scope.launch { PaymentSessionRefresher(current()).start() }
    }

    suspend fun close() {
        closed = true
        // Waits for the refresher to stop, so no refreshSessionContext call overlaps the teardown
        // below.
        observer?.cancelAndJoin()
        // A graph that was never built holds nothing to release, and reading value here would
        // build it.
        if (!graph.isInitialized()) return
        val paymentMethods = graph.value.methods
        // The check and the clearing run under the owner's guard, so a repeated close returns
        // early and publishes nothing.
        val resources = synchronized(paymentMethods.guard) {
            if (paymentMethods.closed) return
            paymentMethods.closed = true
            paymentMethods.catalogs.clear()
            paymentMethods.cancelPendingCatalogs()
            DefaultPaymentMethodsDataOwner.Control(paymentMethods.identity, true)
        }
        // The Control with closed set to true is published outside the lock, after the owner is
        // marked closed.
        paymentMethods.control.value = resources
    }

    internal fun current(): Graph {
        return if (closed) error("Платёжный граф завершён") else graph.value
    }

}
