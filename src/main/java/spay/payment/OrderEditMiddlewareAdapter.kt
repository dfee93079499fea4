package spay.payment

import com.torletor.platform.cart.entity.order.Order
import kotlinx.coroutines.flow.FlowCollector

abstract class OrderEditMiddlewareAdapter<E, S> {

    abstract fun hasAnythingChanged(state: S): Boolean

    open fun tryToChangeAddress(effect: E): Boolean = false

    abstract suspend fun sendOrderEditStarted(effects: FlowCollector<E>)

    abstract suspend fun success(
        effects: FlowCollector<E>,
        state: S,
        isRefreshOrderAfter: Boolean,
        editedOrder: Order?,
    )

    abstract suspend fun error(effects: FlowCollector<E>, error: Throwable, isRefreshOrderAfter: Boolean)
}
