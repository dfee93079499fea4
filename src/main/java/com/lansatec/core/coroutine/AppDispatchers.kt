/*
 * Groups the io, default and main dispatchers so callers can swap them.
 */
package com.lansatec.core.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

interface AppDispatchers {
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
    val main: MainCoroutineDispatcher
}
