/*
 * Immutable state of the LentaPay tab, with nested data classes grouping per-operation progress
 * and dialog data. Reducers build new instances with copy, and error holds the last network
 * failure or null.
 */
package com.torletor.platform.lentapay.payment.types.mvi.substates

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.lentapay.entity.SubscriptionsList

data class LentaPayTabState(
    val isLoading: Boolean,
    val isProcessLoading: Boolean,
    val isSuccessInit: Boolean,
    val subscriptions: SubscriptionsList,
    val changePaymentConfirmState: ChangePaymentConfirmState,
    val changeSubscriptionDialogState: ChangeSubscriptionDialogState,
    val createSubscriptionState: CreateSubscriptionState,
    val deleteSubscriptionState: DeleteSubscriptionState,
    val isNotificationAllowDialogVisible: Boolean,
    val error: BaseNetworkError?,
) {

    data class DeleteSubscriptionState(
        val isLoading: Boolean
    )
    /**
     * subscriptionId can outlive a hidden dialog, since Hide only flips isShow.
     */
    data class ChangeSubscriptionDialogState(
        val isShow: Boolean,
        val subscriptionId: String?
    )
    /**
     * After a fetch, isActive mirrors the fetched isConfirm, while isProcessLoading tracks a
     * change in progress separately.
     */
    data class ChangePaymentConfirmState(
        val isActive: Boolean,
        val isProcessLoading: Boolean,
    )

    /**
     * id is carried across fetches and updates, which only reset isProcessLoading.
     */
    data class CreateSubscriptionState(
        val id: String?,
        val isProcessLoading: Boolean,
    )
}
