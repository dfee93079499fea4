/*
 * Maps the generated Subscriptions API model into the domain SubscriptionsList, copying the
 * confirm flag and onboarding text and converting each subscription and benefit item field by
 * field.
 */
package com.torletor.platform.lentapay.android.mappers

import com.torletor.platform.lentapay.entity.SubscriptionsList
import org.openapitools.client.models.Subscriptions

internal fun Subscriptions.toDomain(): SubscriptionsList {
    val confirm = isConfirm

    val subscriptions = subscriptionList.map {
        SubscriptionsList.Subscription(
            name = it.name,
            id = it.id,
            status = when (val status = it.status.value) {
                "activated" -> SubscriptionsList.Subscription.Status.Activated
                "deactivated" -> SubscriptionsList.Subscription.Status.Deactivated
                "inProgress" -> SubscriptionsList.Subscription.Status.InProgress
                else -> error("wrong status $status")
            },
            isMain = it.isMain,
            bankId = it.bankId,
            image = it.image,
            bankPayload = it.bankPayload,
            deactivationReason = it.deactivationReason
        )
    }

    val onboardingText = onboardingText
    val benefitsList = benefitsList.map {
        SubscriptionsList.Benefit(
            title = it.title,
            description = it.description,
            image = it.image
        )
    }

    // The output lists keep the order of the API lists, because map preserves element order.
    return SubscriptionsList(
        isConfirm = confirm,
        subscriptionList = subscriptions,
        onboardingText = onboardingText,
        benefitsList = benefitsList
    )
}
