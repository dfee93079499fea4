/*
 * Maps each value emitted by the repository's selected cart mode to a start-page effect saying
 * whether an order is being edited and which one; the states and actions flows passed in are not
 * read.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class EditOrderObserveMiddleware(
    private val cartModeRepository: CartModeRepository
) : (Flow<*>, Flow<*>) -> Flow<StartPageEffect> {
    override fun invoke(
        states: Flow<*>,
        actions: Flow<*>
    ): Flow<StartPageEffect> = cartModeRepository.selected.map { mode ->
        val editOrderId = (mode as? CartMode.EditOrder)?.orderId
        StartPageEffect.CartEditState(
            isOrderEditing = editOrderId != null,
            orderId = editOrderId
        )
    }
}
