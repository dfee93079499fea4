package com.lansatec.subscriptions.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.entity.SubscriptionsUser
import com.torletor.platform.netcliententity.NetworkResult

interface SubscriptionsRepository {

    /**
     * Only this call returns a typed NetworkResult; the other methods return Any?, so callers must
     * check the result's type themselves.
     */
    suspend fun getSubscriptions(): NetworkResult<SubscriptionsUser, BaseNetworkError>

    suspend fun getSubscriptionOffer(contentGuid: String): Any?

    suspend fun activateUserSubscription(
        promocode: String,
        repeat: Boolean?,
        contentGuid: String
    ): Any?

    suspend fun getSubscriptionDefaultPayments(): Any?

    suspend fun getSubscriptionPayments(): Any?

    suspend fun cancelSubscription(contentGuid: String): Any?

    suspend fun updateSubscriptionPayment(contentGuid: String, paymentId: String): Any?
}
