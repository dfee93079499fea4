package com.torletor.kmp.address.api.kmp

/**
 * Result of an address-domain operation.
 */
sealed interface AddressResult<out T> {
    data class Success<T>(val value: T) : AddressResult<T>
    /**
     * Typed as AddressResult<Nothing>, so one Error value fits any AddressResult<T> through the
     * covariant out T.
     */
    data class Error(val error: AddressError) : AddressResult<Nothing>
}
