/*
 * Holds a nullable UserStore plus a loading flag that defaults to false.
 */
package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.useraddress.data.UserStore

data class PickupStoreState(
    val store: UserStore?,
    val isLoading: Boolean = false
)
