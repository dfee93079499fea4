package com.torletor.platform.orderhistory.mvi

import com.torletor.platform.view.state.LifecycleState

sealed interface SessionEffect : OrdersHistoryEffect {
    /**
     * Nullable Boolean: null is a third value, distinct from false.
     */
    data class AuthorizationState(val isAuthorized: Boolean?) : SessionEffect
    /**
     * Has no payload, unlike AuthorizationState, which carries the nullable flag.
     */
    data object CheckAuthorization : SessionEffect
    /**
     * The state is non-null, so every emission carries a LifecycleState.
     */
    data class LifecycleChanged(val lifecycleState: LifecycleState) : SessionEffect
    /**
     * null is a third case, separate from false, which means no actual subscriptions.
     */
    data class LoyaltyProgramStatusChanged(val hasActualSubscriptions: Boolean?) : SessionEffect
}
