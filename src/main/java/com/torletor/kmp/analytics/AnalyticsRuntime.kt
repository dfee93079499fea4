/*
 * Routes analytics events and user-state commands to every configured provider. Commands go into
 * one unbounded channel. `start` launches a loop that waits for every gate to be signalled, marks
 * the runtime ready and replays the backlog with user-state commands first. It then handles later
 * commands in arrival order. `log` validates and enriches events before enqueueing them, and
 * `handle` calls each provider with a matching capability, reporting failures to diagnostics
 * without stopping the others.
 */
package com.torletor.kmp.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Роутер [Analytics]: принимает события из публичного API, ставит в очередь
 * и раздаёт по [providers] только после исполнения [gates].
 *
 * Событие идёт во все сконфигурированные провайдеры.
 * Состояние покупателя передаётся через [AnalyticsUserStateConsumer],
 * выгрузка — через [AnalyticsFlushConsumer].
 * Перед отправкой событие обогащается контекстом покупателя, корзины, хаба,
 * миссии и способа получения.
 */
public class AnalyticsRuntime(
    private val providers: List<AnalyticsProvider>,
    private val gates: Set<AnalyticsGate>,
    userSource: AnalyticsUserSource,
    cartSource: AnalyticsCartSource,
    fulfillmentSource: AnalyticsFulfillmentSource,
    private val diagnostics: AnalyticsDiagnostics,
    internal val scope: CoroutineScope
) : Analytics {

    /**
     * Holds the three sources that `log` reads on every call to add buyer, cart and fulfillment
     * parameters.
     */
    private val enrichment = AnalyticsEnrichment(userSource, cartSource, fulfillmentSource)

    public sealed class Command {
        class Log(val event: AnalyticsEvent) : Command()
        sealed class UserState : Command() {
            class SetProperty(val key: String?, val value: String) : UserState()
            class RemoveProperty(val key: String?) : UserState()
            class SetUserId : UserState()
        }

        class Flush : Command()
    }

    /**
     * Because the channel is unbounded, `trySend` never fails for capacity, only once the channel
     * is closed.
     */
    internal val queue = Channel<Command>(Channel.UNLIMITED)

    // Сигналы об исполнении гейтов; их ждёт [awaitGates].
    internal val gateSignals = Channel<AnalyticsGate>(Channel.UNLIMITED)

    /**
     * True only while the loop is past the gates; the `finally` in `runLoop` resets it when the
     * loop ends or is cancelled.
     */
    internal val _isReady = MutableStateFlow(false)

    /**
     * Volatile so that `log` on any thread sees a switch to STOPPED.
     */
    @Volatile
    internal var lifecycle: AnalyticsLifecycle = AnalyticsLifecycle.INACTIVE

    /**
     * Guards `start` so that only one loop is ever launched.
     */
    private val started = MutableStateFlow(false)

    /**
     * An empty set returns at once. Repeated signals, or signals for gates outside the set, are
     * consumed without effect. For example, with gates {A, B} and signals A, A, B, the method
     * returns after B.
     */
    private suspend fun awaitGates(gates: Set<AnalyticsGate>) {
        val remaining = gates.toMutableSet()
        while (remaining.isNotEmpty()) {
            val signalledGate = gateSignals.receive()
            remaining.remove(signalledGate)
        }
    }

    // Команды состояния пользователя, накопленные до готовности, обрабатываются первыми.
    private fun handleAccumulated() {
        // Drains everything already queued without suspending. `partition` keeps the relative
        // order in each group, so Log1, SetProperty, Log2 are handled as SetProperty, Log1, Log2.
        val all = mutableListOf<Command>()
        while (true) {
            all += queue.tryReceive().getOrNull() ?: break
        }
        val (userStates, others) = all.partition { it is Command.UserState }
        userStates.forEach(::handle)
        others.forEach(::handle)
    }

    private suspend fun runLoop() {
        try {
            awaitGates(gates)
            _isReady.value = true
            handleAccumulated()
            // Suspends between commands and ends only when the channel is closed.
            for (command in queue) {
                handle(command)
            }
        } finally {
            _isReady.value = false
        }
    }

    public fun start() {
        if (!started.compareAndSet(false, true)) return
        scope.launch { runLoop() }
    }

    public fun enqueue(command: Command) {
        // A failed send drops the command, and the only trace is the diagnostics message.
        if (queue.trySend(command).isFailure) {
            diagnostics.onIssue("Рантайм остановлен — команда не отправлена")
        }
    }

    /**
     * Each provider call sits in its own `runCatching`, so a throwing provider is reported and the
     * remaining providers still receive the command.
     */
    public fun handle(command: Command) {
        when (command) {
            is Command.Log -> providers.forEach { provider ->
                runCatching { provider.log(command.event) }
                    .onFailure { error ->
                        diagnostics.onIssue("Провайдер core упал: ${error.message}")
                    }
            }

            is Command.UserState -> providers.forEach { provider ->
                val userStateConsumer = provider as? AnalyticsUserStateConsumer
                    ?: return@forEach
                runCatching {
                    when (command) {
                        is Command.UserState.SetProperty -> userStateConsumer.setProperty(command.key, command.value)
                        is Command.UserState.RemoveProperty -> userStateConsumer.removeProperty(command.key)
                        is Command.UserState.SetUserId -> userStateConsumer.setUserId()
                    }
                }.onFailure { error ->
                    diagnostics.onIssue("Провайдер core упал: ${error.message}")
                }
            }

            is Command.Flush -> providers.forEach { provider ->
                val flushConsumer = provider as? AnalyticsFlushConsumer ?: return@forEach
                runCatching { flushConsumer.flush() }
                    .onFailure { error ->
                        diagnostics.onIssue("Провайдер core упал: ${error.message}")
                    }
            }
        }
    }

    override fun log(event: AnalyticsEvent) {
        if (event.name.isBlank()) {
            diagnostics.onIssue("У события пустое имя — оно не отправлено")
            return
        }
        if (event.channels.isEmpty()) {
            diagnostics.onIssue("У события ${event.name} нет каналов — оно не отправлено")
            return
        }
        // Events logged after STOPPED are dropped without any diagnostics message, unlike the two
        // checks above.
        if (lifecycle == AnalyticsLifecycle.STOPPED) {
            return
        }
        // Works on a copy, so the caller's event map is left unchanged.
        val params = event.params.toMutableMap()
        AnalyticsEnrichment.fillIfAbsent(params, "buyer_id", enrichment.userSource::buyerId)
        AnalyticsEnrichment.fillIfAbsent(params, "cart_id", enrichment.cartSource::cartId)
        AnalyticsEnrichment.fillIfAbsent(params, "hub_name", enrichment.fulfillmentSource::hubName)
        // Unlike the three parameters above, `mission` and `receiving_method` always follow the
        // fulfillment source. A null result removes any caller-supplied value, and a non-null
        // result replaces it.
        val mission = enrichment.fulfillmentSource.mission()
        if (mission == null) {
            params.remove("mission")
        } else {
            params["mission"] = AnalyticsValue.Text(mission)
        }
        val receivingMethod = enrichment.fulfillmentSource.receivingMethod()
        if (receivingMethod == null) {
            params.remove("receiving_method")
        } else {
            params["receiving_method"] = AnalyticsValue.Text(receivingMethod)
        }
        // The rebuilt event keeps the original name and channels and carries only the enriched
        // parameter map.
        val enriched = AnalyticsEvent(
            name = event.name,
            params = params.toMap(),
            channels = event.channels
        )
        enqueue(Command.Log(enriched))
    }
}
