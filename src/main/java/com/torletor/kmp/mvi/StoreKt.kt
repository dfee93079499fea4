@file:JvmName("StoreKt")

package com.torletor.kmp.mvi

import kotlinx.coroutines.CoroutineScope

/**
 * The store's collectors run in the screen model's scope and stop when that scope is cancelled.
 */
fun <Effect, State> CoroutineScope.makeStore(data: StoreData<Effect, State>) =
    Store(this, data)

fun <Effect, State> makeStore(
    scope: CoroutineScope? = null, data: StoreData<Effect, State>, model: CoroutineScope? = null,
    screenModel: CoroutineScope? = null,
) = (scope ?: model ?: screenModel)!!.makeStore(data)

fun <Effect, State> Store(scope: CoroutineScope?, storeData: StoreData<Effect, State>?) = Store(scope!!, storeData!!)
