/*
 * Bundles a source string with a ProfileRegistrationSource into one immutable, value-compared
 * config.
 */
package com.torletor.kmp.profile.loyaltyregistration.mvi

import com.torletor.kmp.profile.repository.ProfileRegistrationSource

data class LoyaltyRegistrationConfig(
    val source: String,
    val registrationSource: ProfileRegistrationSource,
)
