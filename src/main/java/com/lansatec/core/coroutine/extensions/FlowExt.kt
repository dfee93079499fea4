/*
 * Flow helpers: one follows a source while emitting nothing, one derives a scope-held StateFlow,
 * one maps a cold flow.
 */
package com.lansatec.core.coroutine.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

// Switches to every new value of the flow without emitting anything.
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<T>.emptyFlatMap(): Flow<R> = flatMapLatest {
    emptyFlow()
}

/**
 * Starts eagerly with mapper(value) computed at call time; the source StateFlow replays that same
 * value, so mapper runs on it again, and the equal result is not re-emitted.
 */
fun <T, R> StateFlow<T>.map(
    scope: CoroutineScope,
    mapper: (T) -> R
): StateFlow<R> = map {
    mapper(it)
}.stateIn(scope, SharingStarted.Eagerly, mapper(value))

/**
 * Cold: mapper runs for each value of tag in every collector.
 */
fun <T, R> mapOn(tag: Flow<T>, mapper: (T) -> R): Flow<R> = tag.map { mapper(it) }
