/*
 * On each Init effect, calls canShown() on the repository and emits the result wrapped in a
 * CustomQtyOnboardingStatus effect; the state flow is never read.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class CustomQtyOnboardingStatusMiddleware(
    private val customQtyOnboardingRepository: CustomQtyOnboardingRepository
) : Middleware<GoodsSearchEffect, Any> {

    override operator fun invoke(
        actions: Flow<GoodsSearchEffect>,
        state: Flow<Any>
    ): Flow<GoodsSearchEffect.CustomQtyOnboardingStatus> = actions
        .filterIsInstance<GoodsSearchEffect.Init>()
        .map { GoodsSearchEffect.CustomQtyOnboardingStatus(customQtyOnboardingRepository.canShown()) }
}
