/*
 * Wraps one HandleAppBar call so the composer can run it again with the state, callback and
 * changed value captured at construction.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class AppBarLambda(
    private val state: GoodsDetailsViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming flags are not read. The stored changed value gets bit 1 set and then goes
     * through updateChangedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        HandleAppBar(
            state,
            onEffect,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
