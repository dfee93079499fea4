/*
 * Adapts an intent handler into a no-argument callback; each invocation sends the open-support
 * intent to that handler.
 */
package com.lansatec.clubs.appdiscovery

import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent

private class OpenSupportAction(
    private val onIntent: (RequiredLoyaltyRegistrationIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onIntent(RequiredLoyaltyRegistrationIntent.OpenSupport)
    }
}
