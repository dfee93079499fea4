/*
 * Models a load outcome as Success with a value and trace id, or Failure with an error.
 */
package com.torletor.kmp.user.data.api.kmp

sealed interface UserDataResult<out T> {
    data class Success<out T>(
        val value: T,
        val traceId: String?,
    ) : UserDataResult<T>

    /**
     * Typed as UserDataResult<Nothing>, so covariance lets one Failure stand for any
     * UserDataResult<T>.
     */
    data class Failure(
        val error: UserDataError,
    ) : UserDataResult<Nothing>
}
