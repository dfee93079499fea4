/*
 * Models a load outcome: Success adds an optional byte size, Error an optional message and code,
 * and both expose finalUrl.
 */
package com.torletor.platform.analytics.image

sealed interface ImageLoadResult {
    val finalUrl: String?

    data class Success(
        override val finalUrl: String?,
        val byteSize: Long?,
    ) : ImageLoadResult

    data class Error(
        override val finalUrl: String?,
        val errorMessage: String?,
        val errorCode: String?,
    ) : ImageLoadResult
}
