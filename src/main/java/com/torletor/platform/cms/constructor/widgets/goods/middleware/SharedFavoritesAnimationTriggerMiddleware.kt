/*
 * Turns each accepted favorites shared effect in the action stream into a
 * consume-animation-trigger shared effect for the same goods id, emitted after a delay. The states
 * flow is not read.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * A middleware which reacts to the [GoodsSharedEffect.Favorites.Accepted] action by dispatching the
 * [GoodsSharedEffect.Favorites.ConsumeAnimationTrigger] action after a small delay.
 */
class SharedFavoritesAnimationTriggerMiddleware<
    W : CmsConstructorWidget.GoodsWidget,
    SpecificEffect : Any,
    SpecificState : Any
>
    : GoodsSharedMiddleware<W, SpecificEffect, SpecificState> {

    override fun invoke(
        actions: Flow<GoodsWidgetEffect<W, SpecificEffect>>,
        states: Flow<GoodsWidgetState<W, SpecificState>>
    ): Flow<GoodsWidgetEffect<W, SpecificEffect>> {
        // Drops every action that is not an accepted favorites effect, so the returned flow
        // carries only the new triggers and never repeats incoming actions.
        return actions
            .mapNotNull { it.sharedEffectOrNull() as? GoodsSharedEffect.Favorites.Accepted }
            .flatMapMerge {
                // Each accepted effect gets its own inner flow, and flatMapMerge runs them
                // concurrently, so several accepts inside the delay window each yield a trigger.
                flow<GoodsWidgetEffect<W, SpecificEffect>> {
                    // Waits 150 milliseconds and suspends only this inner flow.
                    delay(150)
                    // Copies the goods id from the accepted effect.
                    emit(
                        GoodsWidgetEffect.Shared(
                            GoodsSharedEffect.Favorites.ConsumeAnimationTrigger(
                                goodsId = it.goodsId
                            )
                        )
                    )
                }
            }
    }
}
