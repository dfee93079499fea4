package com.torletor.platform.cart

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * selected always holds a mode, so readers never see an unset cart mode.
 */
interface CartModeRepository {
    /** Currently active cart mode. */
    val selected: StateFlow<CartMode>

    /**
     * A plain var, unlike the flows here, so writing it notifies no observer.
     */
    var isEditOrderInitialOpening: Boolean

    /** Id of the edit order that was force finished, or null when there is none. */
    val editOrderForceFinished: StateFlow<String?>

    /** Claims the pending force-finished edit order id; returns null when there is none. */
    fun tryClaimEditOrderForceFinished(): String?

    val onlyUpdated: SharedFlow<CartMode>

    suspend fun syncWithBackend(parentOrderId: String?, isFromPP: Boolean)

    /** Switches the cart to the given mode. */
    suspend fun update(mode: CartMode)
}
