/*
 * Holds the experiment inputs for the details screen: one timer switch and two countdown value
 * lists.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi

import com.torletor.platform.entity.toggles.ActionCountdownValue

data class GoodsActionDetailsExperiments(
    val expHitPriceTimer: Boolean,
    val isTimerGoodsWidget: List<ActionCountdownValue>,
    val isTimerAction: List<ActionCountdownValue>
)
