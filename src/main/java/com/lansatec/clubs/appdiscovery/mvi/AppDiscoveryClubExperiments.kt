/*
 * Bundles two experiment-driven values that the club model places into its initial state.
 */
package com.lansatec.clubs.appdiscovery.mvi

import com.torletor.platform.entity.toggles.ActionCountdownValue

data class AppDiscoveryClubExperiments(
    val expHitPriceTimer: Boolean,
    val isTimerGoodsWidget: List<ActionCountdownValue>,
)
