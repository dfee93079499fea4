package com.torletor.platform.cart

interface OnesAddedToCartRepository {

    fun isAddedInEditOrderMode(): Boolean

    fun setAddedInEditOrderMode(value: Boolean)
}
