package com.lansatec.core.log

/**
 * Each screen carries the context fields attached to a logged error.
 */
sealed class Screens {
    data class CheckoutScreen(
        val receivingMethod: String,
        val cartId: String?,
        val buyerId: String?,
        val source: String?
    ) : Screens() {
        constructor(
            deliveryType: String? = null, cartId: String? = null, cartType: String? = null, step: String? = null,
            zoneMethod: String? = null, paymentType: String? = null, operationTypeName: String? = null,
            type: String? = null, deliveryMethod: String? = null, screen: String? = null, shopAddress: String? = null,
            screenName: String? = null, orderNumber: String? = null, oaId: String? = null, ean: String? = null,
            screenTitle: String? = null, userId: String? = null, authUserId: String? = null, customerId: String? = null,
            guid: String? = null, passNumber: String? = null, userCard: String? = null, sapCode: String? = null,
            product: String? = null, nameEvent: String? = null, source: String? = null, paymentSource: String? = null,
            errorCode: String? = null, checkoutStep: String? = null, viewMode: String? = null,
            checkoutStepName: String? = null, checkoutSource: String? = null,
        ) : this(
            deliveryType ?: zoneMethod ?: paymentType ?: operationTypeName ?: type ?: deliveryMethod ?: screen
                ?: shopAddress ?: screenName ?: "",
            cartId ?: orderNumber ?: oaId ?: ean ?: screenTitle,
            cartType ?: userId ?: authUserId ?: customerId ?: guid ?: passNumber ?: userCard ?: sapCode ?: product
                ?: nameEvent,
            step ?: source ?: paymentSource ?: errorCode ?: checkoutStep ?: viewMode ?: checkoutStepName
                ?: checkoutSource,
        )
    }

    data class CartFinishScreen(
        val receivingMethod: String,
        val cartId: String?,
        val buyerId: String?
    ) : Screens() {
        constructor(
            deliveryType: String? = null, deliveryMethod: String? = null, addressType: String? = null,
            cartId: String? = null, cartGuid: String? = null, cartID: String? = null, originalSource: String? = null,
            userId: String? = null, userID: String? = null, externalId: String? = null,
            alcoholCheckErrorId: String? = null,
        ) : this(
            deliveryType ?: deliveryMethod ?: addressType ?: "",
            cartId ?: cartGuid ?: cartID ?: originalSource,
            userId ?: userID ?: externalId ?: alcoholCheckErrorId,
        )
    }
}
