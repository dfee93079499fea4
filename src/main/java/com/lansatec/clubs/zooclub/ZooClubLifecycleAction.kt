/*
 * Forwards every lifecycle state change unchanged as a LifecycleChanged effect and leaves all
 * handling to the effect receiver.
 */
package com.lansatec.clubs.zooclub

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.torletor.platform.view.state.LifecycleState

internal class ZooClubLifecycleAction(
    private val onEffect: (ZooClubEffect) -> Unit,
) : (LifecycleState) -> Unit {

    override fun invoke(state: LifecycleState) {
        onEffect(ZooClubEffect.LifecycleChanged(state))
    }
}
