/*
 * Returns required-registration arguments only when the brand's loyalty config enables required
 * loyalty registration, and null otherwise.
 */
package com.torletor.platform.auth

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationArguments

public fun requiredLoyaltyRegistrationArguments(
    brandConfigProvider: BrandConfigProvider,
): RequiredLoyaltyRegistrationArguments? {
    // The flag is read from the provider on each call, so nothing is cached here.
    return if (brandConfigProvider.loyalty().supportsRequiredLoyaltyRegistration) {
        RequiredLoyaltyRegistrationArguments()
    } else {
        null
    }
}
