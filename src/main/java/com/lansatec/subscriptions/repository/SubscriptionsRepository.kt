/*
 * Declares the suspending subscription operations: reading the user's subscriptions, offers and
 * payment methods, and activating, cancelling or changing payment for one. Every call returns a
 * NetworkResult typed with BaseNetworkError, so callers such as the entry loader branch on Success
 * or Error.
 */
package com.lansatec.subscriptions.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.entity.SubscriptionOffer
import com.lansatec.subscriptions.entity.SubscriptionsSuccessResult
import com.lansatec.subscriptions.entity.SubscriptionsUser
import com.torletor.platform.entity.subscriptions.SubscriptionDefaultPayments
import com.torletor.platform.entity.subscriptions.SubscriptionPayments
import com.torletor.platform.netcliententity.NetworkResult

interface SubscriptionsRepository {

    suspend fun getSubscriptions(): NetworkResult<SubscriptionsUser, BaseNetworkError>

    suspend fun getSubscriptionOffer(contentGuid: String): NetworkResult<SubscriptionOffer, BaseNetworkError>

    /**
     * debug and sbpBindingId are nullable, so callers may pass null for them; how null is sent
     * depends on the implementation.
     */
    suspend fun activateUserSubscription(
        guid: String,
        debug: Boolean?,
        sbpBindingId: String?
    ): NetworkResult<SubscriptionsSuccessResult, BaseNetworkError>

    suspend fun getSubscriptionDefaultPayments(): NetworkResult<SubscriptionDefaultPayments, BaseNetworkError>

    suspend fun getSubscriptionPayments(): NetworkResult<SubscriptionPayments, BaseNetworkError>

    suspend fun cancelSubscription(contentGuid: String): NetworkResult<SubscriptionsSuccessResult, BaseNetworkError>

    /**
     * Unlike activate and cancel, this returns Unit on success.
     */
    suspend fun updateSubscriptionPayment(contentGuid: String, paymentId: String): NetworkResult<Unit, BaseNetworkError>
}
