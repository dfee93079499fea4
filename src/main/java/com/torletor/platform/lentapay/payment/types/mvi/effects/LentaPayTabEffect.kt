/*
 * Defines the effects a payments tab can emit, grouped into sealed families so that a `when` over
 * them can be exhaustive. Most operations come as Start, Success and Error (or Failure) variants,
 * and each failure variant carries a BaseNetworkError. The dialog objects only group their Show
 * and Hide variants, which implement LentaPayTabEffect directly.
 */
package com.torletor.platform.lentapay.payment.types.mvi.effects

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.lentapay.entity.SubscriptionsList

sealed interface LentaPayTabEffect : LentaPayPaymentTypesEffect {

    sealed interface ChangePaymentConfirm: LentaPayTabEffect {
        /**
         * Start holds both the new and previous flag, while Error keeps only previousConfirmState,
         * the value in force before the failed change.
         */
        data class Start(val newConfirmState: Boolean, val previousConfirmState: Boolean): ChangePaymentConfirm
        data class Success(val newConfirmState : Boolean): ChangePaymentConfirm
        data class Error(val previousConfirmState: Boolean, val error: BaseNetworkError): ChangePaymentConfirm
    }

    sealed interface ChangeSubscription : LentaPayTabEffect {
        object Start : ChangeSubscription
        data class Success(val subscriptionsList: SubscriptionsList) : ChangeSubscription
        data class Error(val error: BaseNetworkError) : ChangeSubscription
    }

    sealed interface CreateSubscription : LentaPayTabEffect {
        object Start : CreateSubscription
        data class Success(
            val id: String
        ) : CreateSubscription

        /**
         * Canceled is an outcome separate from Error and carries no error payload.
         */
        object Canceled : CreateSubscription

        data class Error(val error: BaseNetworkError) : CreateSubscription
    }

    sealed interface DeleteSubscription : LentaPayTabEffect {
        object Start : DeleteSubscription
        object Success : DeleteSubscription
        data class Error(val error: BaseNetworkError) : DeleteSubscription
    }

    sealed interface Subscriptions : LentaPayTabEffect {
        data class Load(
            val isFromPush: Boolean
        ) : Subscriptions
        data class Fetched(val subscriptionsList: SubscriptionsList) : Subscriptions
        /**
         * Updated carries a bare subscription list, unlike Fetched, which carries the whole
         * SubscriptionsList.
         */
        data class Updated(val subscriptions: List<SubscriptionsList.Subscription>) : Subscriptions
        data class Failure(val error: BaseNetworkError) : Subscriptions
    }

    /**
     * This object is not itself an effect; only its nested Show and Hide are.
     */
    object NotificationsAllowDialog {
        object Show : LentaPayTabEffect
        object Hide : LentaPayTabEffect
    }

    object ChangeSubscriptionDialog {
        /**
         * Show names its target subscription by id, while Hide carries nothing.
         */
        data class Show(val subscriptionId: String) : LentaPayTabEffect
        object Hide : LentaPayTabEffect
    }
}
