/*
 * Narrows the screen's effect stream to custom-quantity clicks only: each such click is emitted in
 * its original order, and every other effect is dropped without being emitted.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

internal object CustomQtyClickFilter : (Flow<ActionDetailEffect>) -> Flow<ActionDetailEffect.Items.CustomQtyClick> {
    override fun invoke(
        effects: Flow<ActionDetailEffect>
    ): Flow<ActionDetailEffect.Items.CustomQtyClick> {
        return effects.transform { effect ->
            if (effect is ActionDetailEffect.Items.CustomQtyClick) emit(effect)
        }
    }
}
