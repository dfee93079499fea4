/*
 * Models the content of the addresses sheet as one of four cases: loading, a network failure, the
 * user's loaded addresses, or loaded pickup stores.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.UserAddress

import java.util.ArrayList

/**
 * Домен состояния адресов и самовывозов пользователя
 */
sealed interface Addresses {

    data object Loading : Addresses {
        override fun toString() = "Loading"
    }

    data class NetworkError(
        val baseNetworkError: BaseNetworkError
    ) : Addresses

    data class AddressSuccess(
        val addresses: List<UserAddress>
    ) : Addresses

    /**
     * The list is star-projected, so its elements come back as Any? and readers must check their
     * type before using them.
     */
    data class PickupSuccess(
        val stores: ArrayList<*>
    ) : Addresses

}
