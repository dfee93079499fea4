/*
 * Turns each value from the stamps repository's available-stamps flow into a shared goods widget
 * effect that carries that value, so the widget pipeline receives stamp availability updates.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SharedReceiveStampsAvailableMiddleware<W, E, S>(
    private val stampsRepository: StampsRepository
) : GoodsSharedMiddleware<W, E, S> where W : CmsConstructorWidget.GoodsWidget {

    override fun invoke(
        effects: Flow<GoodsWidgetEffect<W, E>>,
        states: Flow<GoodsWidgetState<W, S>>
    ): Flow<GoodsWidgetEffect<W, E>> {
        // The incoming effects and states are never read, so output depends only on the repository
        // flow and nothing is produced until that flow emits.
        return stampsRepository.availableStampsFlow.map {
            GoodsWidgetEffect.Shared(GoodsSharedEffect.Stamps.AvailableStampsLoaded(it))
        }
    }
}
