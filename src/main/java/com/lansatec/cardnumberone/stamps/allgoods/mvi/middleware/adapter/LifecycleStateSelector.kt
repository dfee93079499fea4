/*
 * Returns the LifecycleState carried by a LifecycleChanged effect, matching the
 * extractLifecycleState parameter of the delivery-change middleware adapter.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.torletor.platform.view.state.LifecycleState

internal class LifecycleStateSelector :
    (StampsAllGoodsEffect.LifecycleChanged) -> LifecycleState {
    override fun invoke(effect: StampsAllGoodsEffect.LifecycleChanged): LifecycleState = effect.lifecycleState
}
