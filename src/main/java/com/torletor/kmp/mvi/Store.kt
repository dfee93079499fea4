/*
 * Keeps a state value that changes only through a reducer applied to effects, and runs middleware
 * flows that turn effects into more effects. The first state is the init effects folded over the
 * initial state. On construction each middleware starts in the given scope and receives the init
 * effects, caller effects and middleware output merged together. Its output is reduced and then
 * sent back to every middleware. A mutex serializes the reducer calls, and a failing middleware is
 * logged, reported and restarted while its retry budget lasts.
 */
package com.torletor.kmp.mvi

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Store<Effect, State>(
    private val coroutineScope: CoroutineScope,
    private val data: StoreData<Effect, State>
) {
    /**
     * For init effects [a, b] the first state is reducer(b, reducer(a, initState)).
     */
    private val state = MutableStateFlow(data.initEffects.fold(data.initState) { state, effect -> data.reducer(effect, state) })
    private val effects = MutableSharedFlow<Effect>(extraBufferCapacity = 64)
    private val internalEffects = MutableSharedFlow<Effect>(extraBufferCapacity = 64)
    /**
     * Both collectors call apply, so the lock keeps each read-reduce-write step whole.
     */
    private val mutex = Mutex()

    val stateFlow = state.asStateFlow()

    init {
        val initFlow = data.initEffects.asFlow()

        // Each middleware gets its own unlimited buffer, so a slow downstream step does not
        // suspend it.
        data.middleware.map { middleware ->
            middleware
                .apply(initFlow, AtomicInteger(0))
                .buffer(capacity = Channel.UNLIMITED)
        }.merge()
            .onEach { apply(it); internalEffects.emit(it) }
            .launchIn(coroutineScope)

        // Effects from callers are only reduced here; they reach middleware through its own merged
        // input. The init effects are reduced into the first state, before any middleware answers them.
        effects
            .onEach { apply(it) }
            .launchIn(coroutineScope)
    }

    private suspend fun apply(effect: Effect) = mutex.withLock {
        val newState = data.reducer(effect, state.value)
        state.value = newState
    }

    private fun ((Flow<Effect>, StateFlow<State>) -> Flow<Effect>).apply(
        effects: Flow<Effect>,
        retryCount: AtomicInteger
    ): Flow<Effect> =
        this(
            listOf(effects, this@Store.effects.asSharedFlow(), internalEffects.asSharedFlow()).merge(),
            stateFlow
        ).catch { throwable ->
            val name = this@apply::class.simpleName ?: "Middleware"
            data.logger.logWarning("Store", "Exception in $name", throwable)
            data.logger.logError(throwable)
            data.errorHandler(this, throwable)

            // A negative retry value means the middleware is restarted without limit
            if (data.retry < 0 || retryCount.addAndGet(1) <= data.retry) {
                // The restart passes an empty flow, so init effects are not replayed. The counter
                // is shared across restarts, so with retry 2 the third failure stops the
                // middleware.
                emitAll(apply(emptyFlow(), retryCount))
            }
        }

    fun effect(effect: Effect) {
        effects(listOf(effect))
    }

    fun effects(batch: Iterable<Effect>) {
        // Returns at once, and one coroutine emits the whole batch in order.
        coroutineScope.launch {
            batch.forEach { this@Store.effects.emit(it) }
        }
    }
}
