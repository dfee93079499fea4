/*
 * Tracks the LentaPay graph through the states of slot. ready() returns the graph only when the
 * root access check passes and slot holds Ready. start() only accepts a slot already moved to
 * Starting.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.user.cache.DefaultUserCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class AppLentaPayModule(
    paymentModule: AppPaymentModule,
    private val analytics: Analytics,
    private val logger: LentaLogger,
    applicationScope: CoroutineScope,
    parentScope: () -> CoroutineScope,
    addressModule: AppAddressModule,
    userCache: () -> DefaultUserCache,
    private val canAccess: () -> Boolean,
) {
    private val applicationScope: CoroutineScope = applicationScope
    internal val slot = MutableStateFlow<Slot>(Slot.Unbound)

    fun ready(): Graph {
        // Access is checked before the slot, so a denied root fails with this message even when a
        // graph is ready.
        check(canAccess()) { "Root LentaPay не запущен или уже завершён" }
        return when (val current = slot.value) {
            is Slot.Ready -> current.graph
            // Every other state is listed by name, so the when stays exhaustive over the sealed
            // interface.
            Slot.Unbound,
            is Slot.Starting,
            Slot.Closed,
            is Slot.Bound,
            -> error("LentaPay не подключён или не запущен")
        }
    }

    // Запуск возможен только из подготовленного состояния.
    suspend fun start() {
        val starting = slot.value as? Slot.Starting
        checkNotNull(starting) { "Не подготовлен запуск LentaPay" }
    }

    class Graph

    /**
     * Only Ready carries a graph; Starting optionally holds dependencies.
     */
    internal sealed interface Slot {
        data object Unbound : Slot

        data class Starting(val dependencies: Any? = null) : Slot

        class Bound : Slot

        class Ready(val graph: Graph) : Slot {
            fun close() = Unit
        }

        data object Closed : Slot
    }
}
