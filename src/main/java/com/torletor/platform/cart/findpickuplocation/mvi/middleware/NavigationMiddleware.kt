/*
 * Sends each Navigation effect to the router as a side effect in onEach, then passes the stream
 * through emptyFlatMap to form the middleware's output.
 */
package com.torletor.platform.cart.findpickuplocation.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationEffect
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class NavigationMiddleware(
    private val router: Router
) : (Flow<FindPickupLocationEffect>, Flow<*>) -> Flow<FindPickupLocationEffect> {

    override fun invoke(actions: Flow<FindPickupLocationEffect>, state: Flow<*>): Flow<FindPickupLocationEffect> {
        // Only Navigation effects are kept, and every other effect type is dropped at this point.
        return actions
            .filterIsInstance<FindPickupLocationEffect.Navigation>()
            .onEach { navigation ->
                when (navigation) {
                    // Back is the only case handled here and maps to CartCommand.Back.
                    FindPickupLocationEffect.Navigation.Back -> router.navigate(CartCommand.Back)
                }
            }
            .emptyFlatMap()
    }
}
