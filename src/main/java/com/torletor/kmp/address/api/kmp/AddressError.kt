package com.torletor.kmp.address.api.kmp

/**
 * Typed failure from address-domain operations: the error [category], plus the HTTP status
 * and the backend error code when they are known.
 */
data class AddressError(
    val category: AddressErrorCategory,
    val httpStatus: Int?,
    val backendCode: String?,
)
