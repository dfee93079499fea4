/*
 * Holds every argument of one CartRecommendationsWidgetContent call so that Compose can run the
 * same call again with a new composer. The fields are fixed at construction, so each restart
 * reuses the id, the view state, the callbacks and the image-bound and effect lambdas captured
 * then.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsSpecificEffect

/**
 * Restarts [CartRecommendationsWidgetContent] on recomposition.
 */
class CartRecommendationsWidgetContentLambda3(
    private val id: CmsWidgetInstanceId,
    private val state: CartRecommendationsWidgetContentViewState,
    private val callbacks: GoodsProductCallbacks,
    private val setImageBounds: Function1<Pair<Float, Float>, Unit>,
    private val removeImageStartBounds: Function1<Int, Unit>,
    private val onEffect: Function1<CartRecommendationsSpecificEffect, Unit>,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The force argument from the runtime is not consulted, and each restart takes the same path.
     */
    override fun invoke(composer: Composer, force: Int) {
        // The arguments are passed back in their original order. updateChangedFlags(1) sets only
        // the low bit of the changed mask, which marks the call as forced, so the restarted
        // content does not skip because its arguments look unchanged.
        CartRecommendationsWidgetContent(
            id,
            state,
            callbacks,
            setImageBounds,
            removeImageStartBounds,
            onEffect,
            composer,
            updateChangedFlags(1),
        )
    }
}
