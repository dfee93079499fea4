/*
 * Reports a press on a fake-door control for one goods id as a shared navigation effect sent to
 * the current handler.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.MutableState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

private class GoodsWidgetFakeDoorLambda(
    private val state: MutableState<(GoodsWidgetEffect<*, *>) -> Unit>
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        // The handler is looked up in state.value at call time, not captured when the object is
        // built.
        state.value(
            GoodsWidgetEffect.Shared(
                GoodsSharedEffect.SharedNavigation.FakeDoorPressed(goodsId)
            )
        )
    }
}
