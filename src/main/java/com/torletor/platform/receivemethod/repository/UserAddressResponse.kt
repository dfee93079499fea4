/*
 * Wraps a list of UserAddress values and has no behavior of its own.
 */
package com.torletor.platform.receivemethod.repository

import com.torletor.kmp.receivemethod.data.UserAddress

class UserAddressResponse(
    val addresses: List<UserAddress>
)
