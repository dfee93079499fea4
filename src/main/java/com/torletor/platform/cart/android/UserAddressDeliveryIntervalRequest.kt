/*
 * Requests delivery intervals from the delivery API, either for a pickup store or for a user
 * address.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.apis.DeliveryApi
import org.openapitools.client.models.GetDeliveryIntervalResponse
import retrofit2.Response

internal suspend fun userAddressDeliveryIntervalRequest(
    impl: CartCheckoutRepositoryImpl,
    intervalType: String,
    userAddressId: Long,
    pickupStoreId: Int?,
): Response<GetDeliveryIntervalResponse> {
    val deliveryApi = impl.deliveryApi

    // For "pickup" the address id is sent as 0 and the store id is passed on; for any other type
    // the user address is sent and the store id is null.
    val addressId = if (intervalType == "pickup") 0L else userAddressId
    val storeId = if (intervalType == "pickup") pickupStoreId else null
    // valueOf needs intervalType to match a constant name exactly, or it throws
    // IllegalArgumentException, which is not caught here.
    val enum = DeliveryApi.IntervalTypeGetDeliveryInterval.valueOf(intervalType)
    return deliveryApi.getDeliveryInterval(
        addressId,
        storeId,
        enum,
    )
}
