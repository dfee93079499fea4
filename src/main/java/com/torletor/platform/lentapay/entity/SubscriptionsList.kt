/*
 * Immutable subscriptions payload: a confirmation flag, subscriptions, onboarding text and benefit
 * cards, with each subscription's status limited to three values.
 */
package com.torletor.platform.lentapay.entity

data class SubscriptionsList(
    val isConfirm: Boolean,
    val subscriptionList: List<Subscription>,
    val onboardingText: String,
    val benefitsList: List<Benefit>
) {
    /**
     * Bank id, image, bank payload and deactivation reason may be null; callers must handle their
     * absence.
     */
    data class Subscription(
        val name: String,
        val id: String,
        val status: Status,
        val isMain: Boolean,
        val bankId: String?,
        val image: String?,
        val bankPayload: String?,
        val deactivationReason: String?
    ) {
        enum class Status {
            Activated,
            Deactivated,
            InProgress
        }
    }

    data class Benefit(
        val title: String,
        val description: String,
        val image: String
    )
}
