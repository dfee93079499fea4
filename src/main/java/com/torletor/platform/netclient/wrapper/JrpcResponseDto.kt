package com.torletor.platform.netclient.wrapper

import kotlinx.serialization.Serializable

/**
 * result has no default, so under default Json settings it must appear in the payload even on
 * error. error may be omitted.
 */
@Serializable
class JrpcResponseDto<R>(

    /**
     * Результат метода.
     * Значение результата сугубо индивидуально для каждого метода на уровне бизнес логики.
     */
    val result: R,

    /**
     * Ошибка метода.
     */
    val error: JrpcErrorDto? = null
)
