/*
 * Turns each CheckEditingOrder action into navigation. When the action is ShowBottomSheet, the
 * cache is marked as shown and then OpenWantToEditOrder is emitted; the states flow is never read.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.cart.DoYouWantToEditOrderCache
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class DoYouWantToEditOrderMiddleware(
    private val doYouWantToEditOrderCache: DoYouWantToEditOrderCache
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {
    override operator fun invoke(actions: Flow<Any>, states: Flow<Any>): Flow<Any> = actions
        .filterIsInstance<HomeEffect.CheckEditingOrder>()
        .flatMapLatest {
            flow {
                when (it) {
                    HomeEffect.CheckEditingOrder.ShowBottomSheet -> {
                        // Remember that the sheet was shown before opening it
                        doYouWantToEditOrderCache.shown()
                        emit(NavigationEffect.OpenWantToEditOrder)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
}
