/*
 * Converts a lookup response to the domain model, using the repository's goods mapper for the
 * items.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.itemmapper.toDomain
import org.openapitools.client.models.LookupResponse

class LookupResponseToDomain(private val repository: CartRepositoryImpl) {
    suspend operator fun invoke(response: LookupResponse) = response.toDomain(repository.goodsAgwMapper)
}
