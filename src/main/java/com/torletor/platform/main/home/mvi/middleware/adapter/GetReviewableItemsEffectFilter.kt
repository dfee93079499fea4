/*
 * Decides which home effects refresh the reviewable items: pull-to-refresh, any delivery mission
 * change action, or a lifecycle change to CREATED.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.view.state.LifecycleState

internal class GetReviewableItemsEffectFilter : Function1<HomeEffect, Boolean> {

    /**
     * The lifecycle case uses equality with a new OnLifecycleChanged(CREATED) rather than a type
     * check, so a lifecycle change to any other state returns false.
     */
    override fun invoke(effect: HomeEffect): Boolean =
        effect is ContentReloadTriggerEffect.PullToRefresh ||
                effect is DeliveryMissionEffect.ActionToChangeMission ||
                effect == HomeEffect.OnLifecycleChanged(LifecycleState.CREATED)
}
