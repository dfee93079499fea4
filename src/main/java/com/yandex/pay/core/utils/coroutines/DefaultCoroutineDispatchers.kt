/*
 * Supplies the standard Default and IO dispatchers and touches Dispatchers.Main.immediate at
 * construction, so the main dispatcher is resolved up front.
 */
package com.yandex.pay.core.utils.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

internal class DefaultCoroutineDispatchers : CoroutineDispatchers {

    override val default: CoroutineDispatcher = Dispatchers.Default

    override val io: CoroutineDispatcher = Dispatchers.IO

    init {
        // Resolves the main dispatcher eagerly
        Dispatchers.Main.immediate
    }
}
