package com.torletor.platform.netclient.extensions

import com.torletor.platform.netcliententity.RequestResult

/**
 * Maps the received RequestResult to either the value returned by `onSuccess` or a thrown `Throwable`.
 * `onError` always receives the trace id, together with the thrown error or null on success.
 */
@Deprecated("Use v3 method instead to reduce app size")
internal suspend fun <T, R> RequestResult<T>.mapThrowing(
    mapper: (RequestResult.ServerError<*>) -> Throwable,
    onSuccess: suspend (T, Throwable?) -> R,
    onError: suspend (String, Throwable?) -> Any? = { _, _ -> },
): R = when (this) {
    is RequestResult.Error -> {
        onError(traceId, throwable)
        throw throwable
    }
    is RequestResult.ServerError -> {
        // mapper turns a ServerError into a Throwable, and onError receives that same instance
        // before it is thrown.
        mapper(this).let {
            onError(traceId, it)
            throw it
        }
    }
    is RequestResult.Success -> {
        // onError also runs on success, with a null error, so it must accept null.
        onError(traceId, null)
        onSuccess(content, null)
    }
}
