/*
 * Forwards an adult-check request to the current effect handler as a shared navigation effect,
 * passing the OperationBeforeAdultCheck through unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.MutableState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

private class GoodsWidgetAdultRequestLambda(
    private val state: MutableState<(GoodsWidgetEffect<*, *>) -> Unit>
) : (OperationBeforeAdultCheck) -> Unit {

    override fun invoke(check: OperationBeforeAdultCheck) {
        // The handler is read on each call, so the request goes to whichever handler the state
        // holds at that moment.
        state.value(
            GoodsWidgetEffect.Shared(
                GoodsSharedEffect.SharedNavigation.AdultRequest(check)
            )
        )
    }
}
