/*
 * Declares the suspend network calls for LentaPay subscriptions, accounts, feedback and payment
 * decisions. Each call returns a NetworkResult that holds either a value or a BaseNetworkError.
 * Account changes return a SubscriptionsList, so callers get the updated list back from the same
 * call instead of fetching it again.
 */
package com.torletor.platform.lentapay

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.lentapay.entity.SubscriptionCreateResult
import com.torletor.platform.lentapay.entity.SubscriptionsList
import com.torletor.platform.netcliententity.NetworkResult
import org.openapitools.client.models.SubscriptionCreateRequest

interface LentaPayRepository {

    suspend fun getLentaPaySubscriptions(): NetworkResult<SubscriptionsList, BaseNetworkError>

    /**
     * There are two overloads: this one also carries a name, and the one below takes only the
     * account id.
     */
    suspend fun setAccountActiveStatus(accountId: String, name: String): NetworkResult<SubscriptionsList, BaseNetworkError>

    suspend fun setAccountActiveStatus(accountId: String): NetworkResult<SubscriptionsList, BaseNetworkError>

    suspend fun subscriptionCreate(source: SubscriptionCreateRequest.Source): NetworkResult<SubscriptionCreateResult, BaseNetworkError>

    suspend fun deleteAccount(accountId: String): NetworkResult<SubscriptionsList, BaseNetworkError>

    suspend fun updateAccount(accountId: String, newName: String): NetworkResult<SubscriptionsList, BaseNetworkError>

    suspend fun sendFeedback(comment: String, rate: Int): NetworkResult<Unit, BaseNetworkError>

    suspend fun confirmApprovement(isConfirm: Boolean): NetworkResult<Unit, BaseNetworkError>

    /**
     * Confirm and cancel take the same transaction id and return nothing beyond success or error.
     */
    suspend fun confirmPayment(transactionId: String): NetworkResult<Unit, BaseNetworkError>
    suspend fun cancelPayment(transactionId: String): NetworkResult<Unit, BaseNetworkError>
}
