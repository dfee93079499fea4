package com.torletor.platform.services.addresses.kmp

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.torletor.kmp.address.api.kmp.AddressError
import com.torletor.kmp.address.api.kmp.AddressErrorCategory
import com.torletor.kmp.address.api.kmp.AddressResult
import com.torletor.platform.netcliententity.NetworkResult

/**
 * `AddressError` (KMP) -> `BaseNetworkError` (платформенный): backend-коды ->
 * `ApiErrorNew(code, status)`, остальные -> `InternetError`.
 */
fun AddressError.toNative(): BaseNetworkError = when (category) {
    // Validation errors map like backend ones; a missing code or status becomes "9999" or -1.
    AddressErrorCategory.BACKEND, AddressErrorCategory.VALIDATION ->
        ApiErrorNew(backendCode ?: "9999", httpStatus ?: -1)
    AddressErrorCategory.WAF -> InternetError.WAF_BAN
    AddressErrorCategory.PARSE -> InternetError.SERIALIZATION
    AddressErrorCategory.TIMEOUT -> InternetError.SOCKET_TIMEOUT
    AddressErrorCategory.NETWORK -> InternetError.CONNECT
    // HTTP errors become OTHER, not ApiErrorNew, so backendCode and httpStatus are dropped.
    AddressErrorCategory.HTTP, AddressErrorCategory.UNKNOWN -> InternetError.OTHER
}

/**
 * No API metadata crosses from the shared layer: api is always null.
 */
fun <T> AddressResult<T>.toNetworkResult(): NetworkResult<T, BaseNetworkError> = when (this) {
    is AddressResult.Success -> NetworkResult.Success(
        data = value,
        api = null,
    )
    is AddressResult.Error -> NetworkResult.Error(
        error = error.toNative(),
        api = null,
    )
}

/**
 * Drops the success value, for callers that need only success or failure.
 */
fun AddressResult<*>.toUnitNetworkResult(): NetworkResult<Unit, BaseNetworkError> = when (this) {
    is AddressResult.Success -> NetworkResult.Success(
        data = Unit,
        api = null,
    )
    is AddressResult.Error -> NetworkResult.Error(
        error = error.toNative(),
        api = null,
    )
}
