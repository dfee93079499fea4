/*
 * Holds the current cart mode as a state flow and reports each accepted change on a shared flow
 * without replay. update and syncWithBackend change the mode under one mutex and emit only after
 * releasing it. syncWithBackend may instead record a partially updated edit order as
 * force-finished, which blocks further syncs until update clears it.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CartModeRepositoryImpl : CartModeRepository {

    private val modeFlow = MutableStateFlow<CartMode>(CartMode.Cart(isFromPP = false))
    private val onlyUpdatedFlow = MutableSharedFlow<CartMode>()
    /**
     * Order id of a force-finished edit order. While it is non-null, syncWithBackend skips its
     * work; only update resets it.
     */
    private val forceFinishedFlow = MutableStateFlow<String?>(null)
    private val popupClaimedFlow = MutableStateFlow(false)

    override val editOrderForceFinished: StateFlow<String?>
        get() = forceFinishedFlow.asStateFlow()

    override val onlyUpdated: SharedFlow<CartMode>
        get() = onlyUpdatedFlow.asSharedFlow()

    override val selected: StateFlow<CartMode>
        get() = modeFlow.asStateFlow()

    override var isEditOrderInitialOpening: Boolean = false

    override fun tryClaimEditOrderForceFinished(): String? {
        val orderId = forceFinishedFlow.value ?: return null
        // compareAndSet lets just the first caller after a force-finish receive the id. Later
        // calls return null until update resets the claim.
        return orderId.takeIf { popupClaimedFlow.compareAndSet(expect = false, update = true) }
    }

    override suspend fun update(mode: CartMode) {
        modeMutex.withLock {
            if (mode !is CartMode.EditOrder) {
                isEditOrderInitialOpening = false
            }
            forceFinishedFlow.value = null
            popupClaimedFlow.value = false
            modeFlow.value = mode
        }
        // Emitting after the lock is released keeps a slow subscriber from holding the mutex.
        onlyUpdatedFlow.emit(mode)
    }

    override suspend fun syncWithBackend(
        parentOrderId: String?,
        isFromPP: Boolean
    ) {
        var newMode = when {
            // A null parentOrderId becomes an empty order id, and the deadline is fixed at 60.
            isFromPP -> CartMode.EditOrder(
                orderId = parentOrderId.orEmpty(),
                secondBeforeDeadline = 60
            )
            else -> CartMode.Cart(isFromPP = false)
        }

        // Yields the mode to announce, or null when the sync changed nothing.
        val emitEvent = modeMutex.withLock {
            if (forceFinishedFlow.value != null) {
                return@withLock null
            }

            val previousMode = modeFlow.value

            // a partially updated edit order that is left from outside is force-finished
            if (previousMode is CartMode.EditOrder && !isFromPP &&
                previousMode.updateType != CartMode.EditOrder.UpdateType.FULL
            ) {
                forceFinishedFlow.value = previousMode.orderId
                isEditOrderInitialOpening = false
                return@withLock null
            }

            // same order keeps its previous source
            if (newMode is CartMode.EditOrder && previousMode is CartMode.EditOrder
                && previousMode.orderId == newMode.orderId
            ) {
                // For example, if the previous EditOrder for order 7 has source S and the new one
                // is also for order 7, the new mode keeps S.
                newMode = newMode.copy(source = previousMode.source)
            }

            if (newMode !is CartMode.EditOrder) {
                isEditOrderInitialOpening = false
            }
            modeFlow.value = newMode
            newMode
        }

        emitEvent?.let { onlyUpdatedFlow.emit(it) }
    }

    private val modeMutex = Mutex()
}
