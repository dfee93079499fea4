/*
 * Returns true only for the ScrolledToBottom and OnRetryClicked next-page effects; any other
 * effect returns false.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

internal class NextPageTriggerCheck : (ActionDetailEffect) -> Boolean {
    override fun invoke(effect: ActionDetailEffect): Boolean {
        return effect is ActionDetailEffect.Items.NextPage.ScrolledToBottom ||
                effect is ActionDetailEffect.Items.NextPage.OnRetryClicked
    }
}
