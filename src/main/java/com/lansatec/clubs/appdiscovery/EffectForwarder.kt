/*
 * Wraps an effect callback in a new lambda that passes each effect through unchanged.
 */
package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

fun effectForwarder(onEffect: (AppDiscoveryClubEffect) -> Unit): (AppDiscoveryClubEffect) -> Unit = {
    onEffect.invoke(it)
}
