/*
 * Wraps each lifecycle state in a LifecycleChanged effect and sends it to the view model's effect
 * method.
 */
package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.torletor.platform.view.state.LifecycleState

internal class LifecycleChangedHandler(private val model: AppDiscoveryClubViewModel) :
    (LifecycleState) -> Unit {
    override fun invoke(state: LifecycleState) {
        model.effect(AppDiscoveryClubEffect.LifecycleChanged(state))
    }
}
