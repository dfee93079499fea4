/*
 * Converts the lookup response of a multi-add call into domain objects using goodsAgwMapper.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.itemmapper.toDomain
import org.openapitools.client.models.LookupResponse

internal suspend fun CartRepositoryImpl.mapMultiAddResponse(response: LookupResponse) =
    response.toDomain(goodsAgwMapper)
