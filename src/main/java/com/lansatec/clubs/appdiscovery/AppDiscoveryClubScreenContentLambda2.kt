/*
 * Adapts an effect callback into a no-argument action that requests the feedback bottom sheet.
 */
package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect

class AppDiscoveryClubScreenContentLambda2(
    private val event: (AppDiscoveryClubEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        event(AppDiscoveryClubEffect.FeedbackBottomSheet.Show)
    }
}
