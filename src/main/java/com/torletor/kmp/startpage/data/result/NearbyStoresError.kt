package com.torletor.kmp.startpage.data.result

/**
 * Error of a nearby-stores fetch: its category, the HTTP status and the backend error code, when
 * known.
 */
data class NearbyStoresError(
    val category: NearbyStoresErrorCategory,
    val httpStatus: Int? = null,
    val backendCode: String? = null,
)
