package com.torletor.platform.cart.android

import java.util.ArrayList

interface ShareCartRepository {

    /**
     * Takes an ArrayList specifically, so other List types must be copied first.
     */
    suspend fun shareCart(
        cartItems: ArrayList<CartItem>
    ): NetworkResult<ShareCartModel>

    suspend fun shareCartItems(
        encoded: String
    ): NetworkResult<ShareCartModel>

    suspend fun qrShareCart(qr: String): NetworkResult<ShareCartModel>

}
