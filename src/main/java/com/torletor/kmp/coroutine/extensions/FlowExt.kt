/*
 * Flow helpers: one drops every value, the other maps a StateFlow while keeping it a StateFlow.
 */
package com.torletor.kmp.coroutine.extensions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@ExperimentalCoroutinesApi
fun <T, R> Flow<T>.emptyFlatMap(): Flow<R> =
    flatMapLatest { emptyFlow() }

fun <T, R> StateFlow<T>.map(
    scope: CoroutineScope,
    mainContext: CoroutineDispatcher,
    transform: (T) -> R,
): StateFlow<R> {
    val context = CoroutineScope(scope.coroutineContext + mainContext)
    // The initial value is computed at once from the current value. Eager sharing then collects on
    // mainContext, and an equal recomputed value is not emitted again.
    return map(transform).stateIn(context, SharingStarted.Eagerly, transform(value))
}
