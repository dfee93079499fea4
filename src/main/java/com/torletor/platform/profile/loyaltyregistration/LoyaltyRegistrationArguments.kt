/*
 * Plain value holding which source opened the loyalty registration screen.
 */
package com.torletor.platform.profile.loyaltyregistration

import com.torletor.platform.profile.analytics.LoyaltyRegistrationOpenSource

data class LoyaltyRegistrationArguments(
    val source: LoyaltyRegistrationOpenSource,
)
