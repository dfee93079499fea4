/*
 * Folds each local effect into a new CommentsAllLocalState by copying only the fields that effect
 * touches, so all other state carries over. Cart operation results are handed to
 * CommentsCartItemReducer, and effects without a branch return the state unchanged.
 */
package com.torletor.platform.goods.comments.all.local.reducer

import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState

class CommentsAllLocalReducer : (CommentsAllLocalEffect, CommentsAllLocalState) -> CommentsAllLocalState {

    /**
     * CommentsCartItemReducer has no fields, so this single instance is shared by every call.
     */
    private val cartReducer = CommentsCartItemReducer()

    /**
     * BottomSheet.Sort always opens the sheet, while BottomSheet.State sets the flag to whatever
     * it carries. TabBar.Hide turns addBottomSpace on and Show turns it off. AvailableStampsLoaded
     * replaces the whole stamps state rather than copying it.
     */
    override fun invoke(
        event: CommentsAllLocalEffect,
        state: CommentsAllLocalState
    ): CommentsAllLocalState = when (event) {
        is CommentsAllLocalEffect.OnboardingAvailable -> state.copy(
            features = state.features.copy(canShowCustomQtyOnboarding = event.available)
        )
        is CommentsAllLocalEffect.GoodsOperationResult -> cartReducer.invoke(event, state)
        is CommentsAllLocalEffect.OnLifecycleChanged -> state.copy(
            lifecycleState = event.lifecycleState
        )
        is CommentsAllLocalEffect.AvailableStampsLoaded -> state.copy(
            stampsState = CommentsAllLocalState.StampsState(availableStamps = event.availableStamps)
        )
        is CommentsAllLocalEffect.AdultChanged -> state.copy(
            features = state.features.copy(isAdult = event.isAdult)
        )
        is CommentsAllLocalEffect.BottomSheet.Sort -> state.copy(
            isShowBottomSheet = true
        )
        is CommentsAllLocalEffect.BottomSheet.State -> state.copy(
            isShowBottomSheet = event.isShow
        )
        is CommentsAllLocalEffect.TabBar.Hide -> state.copy(
            addBottomSpace = true
        )
        is CommentsAllLocalEffect.TabBar.Show -> state.copy(
            addBottomSpace = false
        )
        is CommentsAllLocalEffect.ShowFreeDelivery -> state.copy(showFreeDelivery = event.isFree)
        else -> state
    }
}
