/*
 * Reports the end of a favorites animation for one goods id, along with its Boolean flag, as a
 * shared effect sent to the handler currently in the MutableState.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.MutableState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

private class GoodsWidgetAnimationEndedLambda(
    private val state: MutableState<(GoodsWidgetEffect<*, *>) -> Unit>
) : (String, Boolean) -> Unit {

    /**
     * goodsId and value are passed into the effect as given, with no checks.
     */
    override fun invoke(goodsId: String, value: Boolean) {
        state.value(
            GoodsWidgetEffect.Shared(
                GoodsSharedEffect.Favorites.AnimationEnded(goodsId, value)
            )
        )
    }
}
