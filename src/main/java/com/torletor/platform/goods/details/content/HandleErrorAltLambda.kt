/*
 * Wraps one HandleError call with the error state and callback captured at construction, so the
 * composer can run it again.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.goods.common.viewstates.GoodsErrorViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class HandleErrorAltLambda(
    changed: Int,
    private val state: GoodsErrorViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : Function2<Composer, Int, Unit> {

    /**
     * Neither the constructor's changed value nor the incoming flags are used. HandleError always
     * receives updateChangedFlags(1).
     */
    override fun invoke(composer: Composer, flags: Int) {
        HandleError(
            updateChangedFlags(1),
            composer,
            state,
            onEffect
        )
    }
}
