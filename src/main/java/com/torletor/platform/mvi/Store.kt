/*
 * Holds a state value that a reducer updates from messages, with middleware flows that observe
 * messages and state and can emit new messages. At startup, each middleware gets the initial
 * effects, external effects and middleware output merged as its input. Whatever any middleware
 * emits is re-emitted into a shared internal stream and also sent straight to the reducer. The
 * reducer runs under a mutex, so updates to the state happen one at a time.
 */
package com.torletor.platform.mvi

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Store<Effect : Any, State>(coroutineScope: CoroutineScope, val data: StoreData<Effect, State>) {
    val coroutineScope: CoroutineScope = coroutineScope
    val state = MutableStateFlow(data.initState)
    val effects = MutableSharedFlow<Effect>()
    /**
     * Typed as Any because middleware may emit messages that are not Effect instances; every
     * middleware reads this stream.
     */
    val internalEffects = MutableSharedFlow<Any>()
    val mutex = Mutex()

    val stateFlow = state.asStateFlow()

    init {
        val initFlow = data.initEffects.asFlow()
        data.middleware.map {
            apply(it, initFlow, AtomicInteger())
        }.merge().onEach { message ->
            // Middleware output is fed back to all middleware without blocking the flow
            coroutineScope.launch {
                internalEffects.emit(message)
            }
        }.run {
            // The reducer takes middleware output here, not from internalEffects, so each
            // middleware message is reduced once.
            merge(initFlow, effects, this)
        }.onEach {
            apply(it)
        }.launchIn(coroutineScope)
    }

    private suspend fun apply(message: Any) {
        mutex.withLock {
            // Reading and writing the state inside the lock keeps concurrent messages from
            // overwriting each other's result.
            state.value = data.reducer(message, state.value)
        }
    }

    /**
     * The same retryCount is passed down each recursive retry, so the limit counts all failures of
     * one middleware.
     */
    fun apply(
            middleware: ((Flow<Any>, Flow<State>) -> Flow<Any>),
            flow: Flow<Any>,
            retryCount: AtomicInteger
    ): Flow<Any> {
        return listOf(flow, effects.asSharedFlow(), internalEffects.asSharedFlow())
                .merge()
                .run {
                    middleware(this, stateFlow)
                }.catch { e ->
                    data.logger.logWarning("Store", "Exception in ${middleware::class.java.name}", e)
                    data.logger.logError(e)

                    data.errorHandler(this, e)

                    // With retry 2, failures one and two resubscribe and the third ends the flow;
                    // a negative retry means no limit. A retry resubscribes with an empty flow, so
                    // initial effects are not replayed.
                    if (data.retry < 0 || retryCount.incrementAndGet() <= data.retry) {
                        // recursive call
                        emitAll(apply(middleware, emptyFlow(), retryCount))
                    }
                }
    }

    fun effect(effect: Effect) {
        // Returns at once; the emit happens in a new coroutine.
        coroutineScope.launch { effects.emit(effect) }
    }
}
