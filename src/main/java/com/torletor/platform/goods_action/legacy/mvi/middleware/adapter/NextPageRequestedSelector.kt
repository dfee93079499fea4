/*
 * Reports whether a next page was already requested, reading the state flag only for a scroll to
 * the bottom.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

internal class NextPageRequestedSelector : (ActionDetailEffect, ActionDetailState) -> Boolean {
    override fun invoke(effect: ActionDetailEffect, state: ActionDetailState): Boolean {
        // Any other effect, OnRetryClicked included, yields false, so a retry is never reported as
        // already requested.
        return when (effect) {
            ActionDetailEffect.Items.NextPage.ScrolledToBottom -> {
                state.goodsItemsState.isNextPageHasAlreadyBeenRequested
            }
            else -> false
        }
    }
}
