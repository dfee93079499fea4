package com.yandex.pay.core.utils.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.scheduling.DefaultIoScheduler
import kotlinx.coroutines.scheduling.DefaultScheduler

internal class DefaultCoroutineDispatchers : CoroutineDispatchers {

    /**
     * Both casts throw ClassCastException at construction if the dispatchers are of other types.
     */
    override val default: DefaultScheduler = Dispatchers.Default as DefaultScheduler

    override val io: DefaultIoScheduler = Dispatchers.IO as DefaultIoScheduler

    init {
        // Resolves the main dispatcher eagerly
        Dispatchers.Main.immediate
    }
}
