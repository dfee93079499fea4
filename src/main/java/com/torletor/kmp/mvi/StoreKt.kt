@file:JvmName("StoreKt")

package com.torletor.kmp.mvi

import kotlinx.coroutines.CoroutineScope

/**
 * The store's collectors run in the screen model's scope and stop when that scope is cancelled.
 */
fun <Effect, State> CoroutineScope.makeStore(data: StoreData<Effect, State>) =
    Store(this, data)

fun <Effect, State> makeStore(scope: CoroutineScope, data: StoreData<Effect, State>) = scope.makeStore(data)
