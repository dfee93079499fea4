/*
 * Holds the error view state and effect callback for one HandleError call that the composer can
 * repeat on recomposition.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.goods.common.viewstates.GoodsErrorViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class HandleErrorLambda(
    changed: Int,
    private val state: GoodsErrorViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : Function2<Composer, Int, Unit> {

    /**
     * The captured changed argument and the incoming flags are both ignored. The flags passed on
     * are updateChangedFlags(1) on every call.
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
