/*
 * Creates a Store that uses the screen model as its coroutine scope.
 */
@file:JvmName("StoreKt")

package com.torletor.kmp.mvi

import com.torletor.kmp.mvi.model.ScreenModel

fun <Effect, State> ScreenModel<*, *, *>.makeStore(data: StoreData<Effect, State>) =
    Store(this, data)
