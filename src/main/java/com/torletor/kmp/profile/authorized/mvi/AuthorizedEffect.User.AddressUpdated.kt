package com.torletor.kmp.profile.authorized.mvi

/**
 * A null address is allowed and prints as "null".
 */
internal data class `AuthorizedEffect$User$AddressUpdated`(val address: String?) : AuthorizedEffect {
    override fun toString(): String = "AddressUpdated(address=$address)"
}
