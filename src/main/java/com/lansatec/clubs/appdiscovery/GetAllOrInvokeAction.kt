/*
 * Sends the common GetAll widgets effect at once through the given callback.
 */
package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

fun getAllOrInvokeAction(onEffect: (AppDiscoveryClubEffect) -> Unit) =
    onEffect.invoke(AppDiscoveryClubEffect.Widgets.Common.GetAll)
