/*
 * Saves the default payment type through paymentsApi.putPaymentsDefault with a fixed
 * ApiOptions("CH"), returning the result untyped as Any?.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.PutPaymentsDefaultRequest

internal suspend fun CartCheckoutRepositoryImpl.paymentTypeSaveDefaultCall(request: PutPaymentsDefaultRequest): Any? {
    return paymentsApi.putPaymentsDefault(request, ApiOptions("CH"))
}
