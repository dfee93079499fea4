/*
 * Maps a decoded JSON-RPC error onto ServerError and flattens its nested data fields.
 */
package com.torletor.platform.netclient.wrapper

import com.lansatec.core.error.errors.ServerError

/**
 * Missing data or err leaves the jrpc fields null; errorCode is always null here.
 */
internal fun JrpcErrorDto.toDomain(): ServerError {
    return ServerError(
        code = code,
        description = description,
        message = message,
        className = className,
        errorCode = null,
        jrpcDataCode = data?.code,
        jrpcDataMsg = data?.msg,
        jrpcErrCode = data?.err?.code
    )
}
