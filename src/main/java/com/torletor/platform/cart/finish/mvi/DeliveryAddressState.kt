/*
 * Wraps an optional user address with hand-written equals, hashCode and toString over the address
 * and a loading flag.
 */
package com.torletor.platform.cart.finish.mvi

import com.torletor.kmp.receivemethod.data.UserAddress

class DeliveryAddressState(
    val address: UserAddress?,
) {

    /**
     * Always false, so equality and hash in effect depend on address alone.
     */
    private val isLoading: Boolean
        get() = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DeliveryAddressState) return false

        return (address == other.address && isLoading == other.isLoading)
    }

    override fun hashCode(): Int {
        // A null address hashes to 0.
        var result = address.hashCode()
        result = 31 * result + isLoading.hashCode()
        return result
    }

    override fun toString(): String = "DeliveryAddressState(address=$address, isLoading=$isLoading)"
}
