/*
 * Keeps only the registration start effects from any flow and drops every other item.
 */
package com.torletor.kmp.profile.loyaltyregistration.middleware

import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal fun Flow<*>.filterRegistrationStart(): Flow<LoyaltyRegistrationEffect.Registration.Start> =
    filterIsInstance<LoyaltyRegistrationEffect.Registration.Start>()
