/*
 * Passes a prebuilt item modify request straight to the cart API's putCartItem call and returns
 * its result.
 */
package com.torletor.platform.cart.android

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.ItemModifyRequest

internal suspend fun CartRepositoryImpl.putModifiedItem(modifyRequest: ItemModifyRequest) =
    cartApi.putCartItem(modifyRequest, ApiOptions("CH"))
