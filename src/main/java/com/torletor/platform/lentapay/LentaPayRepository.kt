package com.torletor.platform.lentapay

import org.openapitools.client.models.SubscriptionCreateRequest

/**
 * Every operation suspends and reports its outcome as a Result rather than a plain return value.
 */
interface LentaPayRepository {

    suspend fun getLentaPaySubscriptions(): Result<List<Subscription>>

    /**
     * Overloads share a name: this one takes an account id and status, the next only a
     * subscription id.
     */
    suspend fun setAccountActiveStatus(accountId: String, status: String): Result<Unit>

    suspend fun setAccountActiveStatus(subscriptionId: String): Result<Unit>

    suspend fun subscriptionCreate(source: SubscriptionCreateRequest.Source): Result<SubscriptionCreateResponse>

    suspend fun deleteAccount(accountId: String): Result<Unit>

    suspend fun updateAccount(accountId: String, title: String): Result<Unit>

    suspend fun sendFeedback(comment: String, rating: Int): Result<Unit>

    suspend fun confirmApprovement(isApproved: Boolean): Result<Unit>

    suspend fun confirmPayment(paymentId: String): Result<Unit>
    suspend fun cancelPayment(paymentId: String): Result<Unit>
}
