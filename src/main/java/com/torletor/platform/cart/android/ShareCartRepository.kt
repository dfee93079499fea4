/*
 * Declares suspending cart-sharing calls, each returning a NetworkResult that holds either the
 * data or a BaseNetworkError.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.entity.sharecart.ShareCart
import com.torletor.platform.cart.entity.sharecart.ShareCartItemDomain
import com.torletor.platform.cart.entity.sharecart.SharedCartGoods
import com.torletor.platform.netcliententity.NetworkResult
import java.util.ArrayList

interface ShareCartRepository {

    /**
     * Takes the cart items to share and returns a ShareCart.
     */
    suspend fun shareCart(
        cartItems: ArrayList<ShareCartItemDomain>
    ): NetworkResult<ShareCart, BaseNetworkError>

    /**
     * Looks up the shared goods by the given shareId.
     */
    suspend fun shareCartItems(
        shareId: String
    ): NetworkResult<List<SharedCartGoods>, BaseNetworkError>

    /**
     * Returns a String result for the given shareId.
     */
    suspend fun qrShareCart(shareId: String): NetworkResult<String, BaseNetworkError>

}
