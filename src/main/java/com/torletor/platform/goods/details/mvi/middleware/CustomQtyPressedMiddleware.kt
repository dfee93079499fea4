/*
 * Turns each ToCustomQtyBottomSheet effect into a navigation to the custom quantity screen,
 * carrying the effect's params; the returned flow carries no values and the states flow is not
 * read.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class CustomQtyPressedMiddleware(
    private val router: Router
) : Function2<Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>, Flow<*>> {
    override fun invoke(actions: Flow<GoodsDetailsEffect>, states: Flow<GoodsDetailsState>): Flow<*> {
        // transformLatest cancels the block still running for an earlier effect when a newer one
        // arrives, so only the latest request finishes.
        return actions.filterIsInstance<GoodsDetailsEffect.ToCustomQtyBottomSheet>().transformLatest {
            router.navigate(GoodsNavigationCommand.OpenCustomQuantity(it.params))
            emitAll(
                flowOf<GoodsDetailsEffect>()
            )
        }
    }
}
