/*
 * Maps each Back effect from the goods details screen to a router back command and emits nothing
 * in return. The state flow is never read.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class BackMiddleware(
    private val router: Router
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<Any> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<Any> = effects
        .filterIsInstance<GoodsDetailsEffect.Back>()
        .flatMapLatest {
            // Each Back effect gives one navigate call. The empty flow that follows means no value
            // is returned to the store.
            router.navigate(GoodsNavigationCommand.Back)
            emptyFlow<Unit>()
        }
}
