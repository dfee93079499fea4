/*
 * Wraps each LifecycleState in a LifecycleChanged effect and passes it to block, so lifecycle
 * changes travel the same effect path as other events.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.view.state.LifecycleState

internal class LifecycleChangedLambda(
    private val block: (CartFinishEffect) -> Unit
) : Function1<LifecycleState, Unit> {

    override fun invoke(added: LifecycleState) {
        block(
            CartFinishEffect.LifecycleChanged(
                added
            )
        )
    }
}
