/*
 * Converts shared AddressResult and AddressError values into the platform NetworkResult and
 * BaseNetworkError types used by the repository adapters. toNative picks the platform error by
 * category, and both result helpers reuse it for failures while passing traceId as null.
 */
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
    // A missing backendCode becomes "9999" and a missing httpStatus becomes -1. For example, an
    // authorization error with status 401 and no code gives ApiErrorNew("9999", 401).
    AddressErrorCategory.HTTP, AddressErrorCategory.AUTHORIZATION ->
        ApiErrorNew(backendCode ?: "9999", httpStatus ?: -1)
    AddressErrorCategory.WAF -> InternetError.WAF_BAN
    AddressErrorCategory.INVALID_RESPONSE -> InternetError.SERIALIZATION
    AddressErrorCategory.TIMEOUT -> InternetError.SOCKET_TIMEOUT
    AddressErrorCategory.NO_CONNECTION -> InternetError.CONNECT
    // Cancellation is not kept apart and reports the same OTHER error as an unknown failure.
    AddressErrorCategory.CANCELLED, AddressErrorCategory.UNKNOWN -> InternetError.OTHER
}

fun <T> AddressResult<T>.toNetworkResult(): NetworkResult<T, BaseNetworkError> = when (this) {
    is AddressResult.Success -> NetworkResult.Success(
        data = value,
        traceId = null,
    )
    is AddressResult.Error -> NetworkResult.Error(
        error = error.toNative(),
        traceId = null,
    )
}

/**
 * Drops the success value, so an AddressResult of any type can feed a Unit platform result.
 */
fun AddressResult<*>.toUnitNetworkResult(): NetworkResult<Unit, BaseNetworkError> = when (this) {
    is AddressResult.Success -> NetworkResult.Success(
        data = Unit,
        traceId = null,
    )
    is AddressResult.Error -> NetworkResult.Error(
        error = error.toNative(),
        traceId = null,
    )
}
