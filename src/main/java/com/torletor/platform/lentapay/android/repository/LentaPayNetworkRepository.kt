/*
 * Implements LentaPayRepository by forwarding each call to the generated LentaPayApi client to
 * list, rename, promote, create and delete subscriptions, and to post feedback, approval and
 * payment confirmations. Every method switches to dispatchers.io with withContext and hands
 * networkCall two lambdas, one that makes the request and one that turns the response into a
 * domain value, together with the shared logger. Results come back as NetworkResult, paired with
 * BaseNetworkError wherever the return type is written out. The class keeps no mutable state, only
 * its three injected collaborators.
 */
package com.torletor.platform.lentapay.android.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.lentapay.android.mappers.toDomain
import com.torletor.platform.lentapay.entity.SubscriptionCreateResult
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.LentaPayApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.Feedback
import org.openapitools.client.models.PaymentconfirmRequest
import org.openapitools.client.models.SubscriptionCreateRequest
import org.openapitools.client.models.SubscriptionNeedConfirmRequest
import org.openapitools.client.models.SubscriptionUpdateRequest

/**
 * Internal, so only this module can construct it; all three dependencies are injected and shared
 * by every method.
 */
internal class LentaPayNetworkRepository(
    private val api: LentaPayApi,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger
) : LentaPayRepository {

    override suspend fun getLentaPaySubscriptions() =
        withContext(dispatchers.io) {
            networkCall(
                apiCall = { api.getLentapaySubscriptions(ApiOptions("CH")) },
                convert = { Subscriptions -> Subscriptions.toDomain() },
                logger = logger
            )
        }

    override suspend fun updateAccount(
        accountId: String,
        newName: String
    ) =
        withContext(dispatchers.io) {
            networkCall(
                apiCall = {
                    api.putLentapaySubscriptions(
                        SubscriptionUpdateRequest(id = accountId, name = newName)
                    )
                },
                convert = { subscription -> subscription.toDomain() },
                logger = logger
            )
        }

    /**
     * Makes the account the main one by setting isMain to true, without sending a name.
     */
    override suspend fun setAccountActiveStatus(accountId: String) =
        withContext(dispatchers.io) {
            networkCall(
                apiCall = {
                    api.putLentapaySubscriptions(
                        SubscriptionUpdateRequest(id = accountId, isMain = true)
                    )
                },
                convert = { subscription -> subscription.toDomain() },
                logger = logger
            )
        }

    /**
     * Overload that renames the account and makes it main in a single request, instead of two
     * separate updates.
     */
    override suspend fun setAccountActiveStatus(accountId: String, name: String) =
        withContext(dispatchers.io) {
            networkCall(
                apiCall = {
                    api.putLentapaySubscriptions(
                        SubscriptionUpdateRequest(id = accountId, name = name, isMain = true)
                    )
                },
                convert = { subscription -> subscription.toDomain() },
                logger = logger
            )
        }

    /**
     * Posts the rating and comment; convert is an empty lambda, so the response body is dropped
     * and success yields Unit.
     */
    override suspend fun sendFeedback(comment: String, rate: Int): NetworkResult<Unit, BaseNetworkError> =
        withContext(dispatchers.io) {
            networkCall(
                apiCall = {
                    api.postLentapayFeedback(
                        Feedback(
                            rating = rate,
                            comments = comment
                        ),
                        ApiOptions("CH")
                    )
                },
                convert = {},
                logger = logger
            )
        }

    /**
     * Wraps the flag in SubscriptionNeedConfirmRequest, so both true and false go to the same
     * endpoint.
     */
    override suspend fun confirmApprovement(isConfirm: Boolean): NetworkResult<Unit, BaseNetworkError> =
        withContext(dispatchers.io) {
            networkCall(
                apiCall = {
                    api.postLentapaySubscriptionsNeedconfirm(
                        SubscriptionNeedConfirmRequest(isConfirm),
                        ApiOptions("CH")
                    )
                },
                convert = {},
                logger = logger
            )
        }

    /**
     * Posts the transaction id with true. cancelPayment posts the same request type with false, so
     * transaction "t1" becomes PaymentconfirmRequest("t1", true) here and
     * PaymentconfirmRequest("t1", false) there.
     */
    override suspend fun confirmPayment(transactionId: String): NetworkResult<Unit, BaseNetworkError> =
        withContext(dispatchers.io) {
            networkCall(
                apiCall = {
                    api.postLentapayPaymentconfirm(
                        PaymentconfirmRequest(transactionId, true),
                        ApiOptions("CH")
                    )
                },
                convert = {},
                logger = logger
            )
        }

    /**
     * Differs from confirmPayment only in the false flag; like it, this returns Unit on success.
     */
    override suspend fun cancelPayment(transactionId: String): NetworkResult<Unit, BaseNetworkError> =
        withContext(dispatchers.io) {
            networkCall(
                apiCall = {
                    api.postLentapayPaymentconfirm(
                        PaymentconfirmRequest(transactionId, false),
                        ApiOptions("CH")
                    )
                },
                convert = {},
                logger = logger
            )
        }

    override suspend fun deleteAccount(accountId: String) =
        withContext(dispatchers.io) {
            networkCall(
                apiCall = {
                    api.deleteLentapaySubscriptions(accountId, ApiOptions("CH"))
                },
                convert = { subscription -> subscription.toDomain() },
                logger = logger
            )
        }

    /**
     * Creates a subscription from the given source. The result is built directly from id, name and
     * isMain rather than through a mapper, and orEmpty turns a missing name into an empty string,
     * so SubscriptionCreateResult never holds a null name.
     */
    override suspend fun subscriptionCreate(source: SubscriptionCreateRequest.Source): NetworkResult<SubscriptionCreateResult, BaseNetworkError> = withContext(dispatchers.io) {
        networkCall(
            apiCall = {
                api.postLentapaySubscriptions(
                    SubscriptionCreateRequest(source),
                    ApiOptions("CH")
                )
            },
            convert = { SubscriptionCreateResult(it.id, it.name.orEmpty(), it.isMain) },
            logger = logger
        )
    }

}
