/*
 * Contract for adding several share-cart items to the cart at once, returning the resulting cart
 * or a network error.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.entity.CartLookup
import com.torletor.platform.cart.entity.sharecart.ShareCartItemDomain
import com.torletor.platform.netcliententity.NetworkResult

interface MultiAddRepository {
    suspend fun multiAdd(items: ArrayList<ShareCartItemDomain>): NetworkResult<CartLookup, BaseNetworkError>
}
