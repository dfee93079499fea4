/*
 * Pairs a loyalty onboarding step with its number, which the mapping turns into an "n/total"
 * counter.
 */
package com.torletor.platform.profile.authorized.viewstate

import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardStep

data class AvailableStep(
    val step: LoyaltyOnboardStep,
    val number: Int,
)
