/*
 * Gathers the app's coroutine dispatchers. The main dispatcher is looked up on each read, while io
 * and default are set once.
 */
package com.torletor.kmp.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object StandardAppDispatchers {
    val main: MainCoroutineDispatcher
        get() = Dispatchers.Main
    val io: CoroutineDispatcher = Dispatchers.IO
    val default: CoroutineDispatcher = Dispatchers.Default
}
