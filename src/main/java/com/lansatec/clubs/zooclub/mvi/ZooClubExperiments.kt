/*
 * Holds the experiment values that ZooClubModel copies unchanged into ZooClubState.
 */
package com.lansatec.clubs.zooclub.mvi

import com.torletor.platform.entity.toggles.ActionCountdownValue

data class ZooClubExperiments(
    val expHitPriceTimer: Boolean,
    val isTimerGoodsWidget: List<ActionCountdownValue>
)
