/*
 * Exposes a read-only view of a cart signal flow; with no replay, values emitted while nobody
 * subscribes are lost.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.Cart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CartChangedRepository {

    val mutableSignalFlow = MutableSharedFlow<Cart?>()
    val cartChangedSignal = mutableSignalFlow.asSharedFlow()

}
