/*
 * Serializable subscriptions payload with a confirmation flag, subscription and benefit lists, and
 * onboarding text; no field has a default, so each must be present when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class Subscriptions(
    /**
     * Признак подтверждения подписки
     */
    val isConfirm: Boolean,

    val subscriptionList: List<Subscription>,

    val onboardingText: String,

    val benefitsList: List<Advantage>
)
