/*
 * Broadcasts a nullable cart snapshot; with no replay set, only current collectors receive an
 * emission.
 */
package com.torletor.platform.cart

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CartCleanedRepository {

    val mutableSignalFlow = MutableSharedFlow<CartCache.Data?>()

    val cleanedSignal = mutableSignalFlow.asSharedFlow()
}
