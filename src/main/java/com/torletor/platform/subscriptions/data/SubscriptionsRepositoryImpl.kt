/*
 * Implements SubscriptionsRepository on top of two generated API clients: UsersSubscriptionsApi
 * for listing, activating and cancelling subscriptions, offers and payment changes, and
 * PaymentsApi for reading payment bindings and types. Each method hands networkCall a request
 * lambda, a lambda that maps the response into domain entities, the shared logger and null.
 * Subscription endpoints get ApiOptions("LOY"); payment endpoints get ApiOptions("MI"), and so
 * does the payment update sent through UsersSubscriptionsApi. The class keeps no state between
 * calls beyond its injected clients and logger, so the methods have no required order.
 */
package com.torletor.platform.subscriptions.data

import com.lansatec.core.log.LentaLogger
import com.lansatec.subscriptions.entity.SubscriptionInfo
import com.lansatec.subscriptions.entity.SubscriptionOffer
import com.lansatec.subscriptions.entity.SubscriptionsSuccessResult
import com.lansatec.subscriptions.entity.SubscriptionsUser
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.entity.coupons.AboutSubscriptionItem
import com.torletor.platform.entity.subscriptions.SubscriptionDefaultPayments
import com.torletor.platform.entity.subscriptions.SubscriptionPaymentBinding
import com.torletor.platform.entity.subscriptions.SubscriptionPaymentBindingsGroup
import com.torletor.platform.entity.subscriptions.SubscriptionPaymentType
import com.torletor.platform.entity.subscriptions.SubscriptionPayments
import com.torletor.platform.entity.subscriptions.toDomain
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.subscriptions.data.mapper.toDomain
import org.openapitools.client.apis.PaymentsApi
import org.openapitools.client.apis.UsersSubscriptionsApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.SubscriptionsPaymentUpdateRequest
import org.openapitools.client.models.UserSubscriptionActivation
import org.openapitools.client.models.UserSubscriptionAutoRenewal

class SubscriptionsRepositoryImpl(
    private val usersSubscriptionsApi: UsersSubscriptionsApi,
    private val paymentsApi: PaymentsApi,
    private val logger: LentaLogger,
) : SubscriptionsRepository {

    /**
     * Requests every subscription kind with the ALL action, then maps coupons and actual
     * subscriptions item by item.
     */
    override suspend fun getSubscriptions() = networkCall(
        {
            usersSubscriptionsApi.getUserSubscriptions(
                UsersSubscriptionsApi.ActionsGetUserSubscriptions.ALL,
                ApiOptions("LOY")
            )
        },
        { subscriptions ->
            SubscriptionsUser(
                subscriptionCoupons = subscriptions.subscriptionCoupons.map { it.toDomain() },
                actualSubscriptions = subscriptions.actualSubscriptions.map { it.toDomain() },
                subscriptionInfo = subscriptions.subscriptionInfo.let {
                    // Missing text fields become empty strings, a missing list becomes an empty
                    // list and a missing isAvailable becomes false. bannerImage and the two
                    // extraInfo values pass through unchanged, nulls included.
                    SubscriptionInfo(
                        bannerImage = it.bannerImage,
                        header = it.header.orEmpty(),
                        text = it.text.orEmpty(),
                        list = it.list?.map { item ->
                            AboutSubscriptionItem(
                                image = item.image.orEmpty(),
                                title = item.title.orEmpty(),
                                subtitle = item.subtitle.orEmpty()
                            )
                        }.orEmpty(),
                        extraInfoCashback = it.extraInfoCashback,
                        extraInfoDiscount = it.extraInfoDiscount,
                        isAvailable = it.isAvailable ?: false
                    )
                }
            )
        },
        logger,
        null
    )

    /**
     * Cancelling works by turning auto-renewal off (false) for the given subscription, not by
     * calling a separate cancel endpoint; the result carries only the server's success flag.
     */
    override suspend fun cancelSubscription(subscriptionId: String) = networkCall(
        {
            usersSubscriptionsApi.autoRenewUserSubscription(
                UserSubscriptionAutoRenewal(subscriptionId, false),
                ApiOptions("LOY")
            )
        },
        { SubscriptionsSuccessResult(it.success) },
        logger,
        null
    )

    override suspend fun activateUserSubscription(
        subscriptionId: String,
        autoProlongation: Boolean?,
        paymentTypeId: String?
    ) = networkCall(
        {
            // autoProlongation and paymentTypeId are nullable and are forwarded exactly as the
            // caller gave them.
            usersSubscriptionsApi.activateUserSubscription(
                autoProlongation,
                UserSubscriptionActivation(subscriptionId, paymentTypeId),
                ApiOptions("LOY")
            )
        },
        { SubscriptionsSuccessResult(it.success) },
        logger,
        null
    )

    override suspend fun getSubscriptionPayments() = networkCall(
        {
            paymentsApi.getPaymentsSubscriptions(ApiOptions("MI"))
        },
        { subscriptions ->
            SubscriptionPayments(
                bindings = ArrayList(subscriptions.bindings.map { it.toDomain() }),
                paymentTypes = ArrayList(subscriptions.paymentTypes.map {
                    SubscriptionPaymentType(
                        id = it.id,
                        name = it.name,
                        pendingBinding = it.pendingBinding
                    )
                })
            )
        },
        logger,
        null
    )

    override suspend fun getSubscriptionDefaultPayments() = networkCall(
        {
            paymentsApi.getPaymentsSubscriptionsDefault(ApiOptions("MI"))
        },
        { defaultPayments ->
            SubscriptionDefaultPayments(
                defaultBinding = defaultPayments.let { payments ->
                    val defaultPaymentType = payments.defaultPaymentType
                    // First finds the bindings group whose paymentTypeId equals the default
                    // typeId, then finds the binding in that group whose bindingId matches.
                    // Example: a default of type "card" with binding "b2", and a group "card"
                    // holding [b1, b2], gives a group "card" that holds only [b2]. If either
                    // lookup finds nothing, the fallback below returns the first group whole, or
                    // null when there are no bindings.
                    payments.bindings.firstOrNull { it.paymentTypeId == defaultPaymentType.typeId }
                        ?.list
                        ?.firstOrNull { binding -> binding.bindingId == payments.defaultPaymentType.bindingId }
                        ?.let { binding ->
                            SubscriptionPaymentBindingsGroup(
                                paymentTypeId = payments.bindings.first { it.paymentTypeId == defaultPaymentType.typeId }.paymentTypeId,
                                list = listOf(
                                    SubscriptionPaymentBinding(
                                        bindingId = binding.bindingId,
                                        maskedCardNumber = binding.maskedCardNumber,
                                        paymentSystem = binding.paymentSystem,
                                        bankName = binding.bankName,
                                    )
                                )
                            )
                        }
                        // No matching default binding: fall back to the first bindings group
                        ?: defaultPayments.bindings.firstOrNull()?.toDomain()
                }
            )
        },
        logger,
        null
    )

    override suspend fun getSubscriptionOffer(guid: String) = networkCall(
        {
            // guid is passed straight through; only the offer's content field goes into the domain
            // SubscriptionOffer.
            usersSubscriptionsApi.getUserSubscriptionOffer(guid, ApiOptions("LOY"))
        },
        { SubscriptionOffer(content = it.content) },
        logger,
        null
    )

    override suspend fun updateSubscriptionPayment(
        typeId: String,
        bindingId: String,
    ) = networkCall(
        {
            // The response is mapped to Unit by the empty lambda, so callers learn only whether
            // networkCall succeeded.
            usersSubscriptionsApi.subscriptionsPaymentUpdate(
                SubscriptionsPaymentUpdateRequest(typeId, bindingId),
                ApiOptions("MI")
            )
        },
        {},
        logger,
        null
    )
}
