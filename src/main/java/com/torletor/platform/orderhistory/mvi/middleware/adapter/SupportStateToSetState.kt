/*
 * Wraps each SupportViewState, as it is, in an OverlayEffect.Support.SetState effect. Because the
 * class is a function type, an instance can be passed directly as a mapper.
 */
package com.torletor.platform.orderhistory.mvi.middleware.adapter

import com.torletor.platform.orderhistory.mvi.OverlayEffect
import com.torletor.platform.support.ui.SupportViewState

class SupportStateToSetState : (SupportViewState) -> OverlayEffect.Support.SetState {
    override fun invoke(state: SupportViewState): OverlayEffect.Support.SetState {
        return OverlayEffect.Support.SetState(state)
    }
}
