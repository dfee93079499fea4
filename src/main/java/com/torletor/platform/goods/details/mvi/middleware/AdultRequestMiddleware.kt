/*
 * Turns each adult-content request effect into navigation to the shared adult overlay, passing
 * along the request's operation, and never emits actions of its own.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.navigation.Router
import com.torletor.platform.sharedoverlays.SharedOverlayCommand

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class AdultRequestMiddleware(private val router: Router) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, states: Flow<Any>): Flow<Any> = actions
        .filterIsInstance<GoodsDetailsEffect.AdultRequest>()
        .flatMapLatest {
            router.navigate(SharedOverlayCommand.OpenAdult(it.operation))
            // Returning an empty inner flow means nothing is fed back into the action stream;
            // navigation is the only outcome.
            emptyFlow()
        }
}
