/*
 * Save half of DismissState's Saver: it keeps only the state's currentValue, so the animation spec
 * and callbacks must be supplied again on restore.
 */
package com.torletor.platform.cart.finish.content.swipe

import androidx.compose.runtime.saveable.SaverScope

internal class DismissStateSaverLambda :
    Function2<SaverScope, DismissState, DismissValue> {

    override fun invoke(
        scope: SaverScope,
        state: DismissState
    ): DismissValue {
        return state.currentValue
    }
}
