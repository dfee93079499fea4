package com.torletor.platform.netclient.wrapper

import com.lansatec.core.error.errors.ServerError

/**
 * class_ is always null; code__ stays null unless both data and err are present.
 */
internal fun JrpcErrorDto.toDomain(): ServerError {
    return ServerError(
        errorCode = code,
        description = description,
        message = message,
        className = className,
        class_ = null,
        code_ = data?.code,
        msg_ = data?.msg,
        code__ = data?.err?.code
    )
}
