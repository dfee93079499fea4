/*
 * Serializable bundle of the subscriptions list, a confirmation flag, onboarding text and
 * Advantage entries, all required.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Subscriptions(
    val isConfirm: Boolean,
    val subscriptionList: List<Subscription>,
    val onboardingText: String,
    val benefitsList: List<Advantage>
)
