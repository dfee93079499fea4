/*
 * Turns the view model's effect method into a plain function object that passes every effect on
 * unchanged.
 */
package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

internal class EffectHandler(private val model: AppDiscoveryClubViewModel) :
    (AppDiscoveryClubEffect) -> Unit {
    override fun invoke(effect: AppDiscoveryClubEffect) {
        model.effect(effect)
    }
}
