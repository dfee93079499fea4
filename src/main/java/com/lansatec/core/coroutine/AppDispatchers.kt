package com.lansatec.core.coroutine

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.scheduling.DefaultIoScheduler
import kotlinx.coroutines.scheduling.DefaultScheduler

interface AppDispatchers {
    /**
     * These are concrete scheduler types, so only the library's own scheduler objects fit.
     */
    val io: DefaultIoScheduler
    val default: DefaultScheduler
    val main: MainCoroutineDispatcher
}
