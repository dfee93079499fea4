/*
 * Wraps a callback into a no-argument action whose selector decides what it sends.
 */
package com.lansatec.clubs.appdiscovery

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent

class AppDiscoveryClubScreenContentLambda20(
    private val type: Int,
    private val event: (Any) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Selector 0 sends the join effect, and every other value sends a registration intent with
        // argument 2.
        when (type) {
            0 -> event(AppDiscoveryClubEffect.Joining.Join)
            else -> event(RequiredLoyaltyRegistrationIntent.SexSelected(2))
        }
    }
}
