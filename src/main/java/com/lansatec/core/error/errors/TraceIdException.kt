package com.lansatec.core.error.errors

/**
 * Ошибка с идентификатором трейса.
 */
data class TraceIdException(val traceId: String, override val message: String?) : Throwable(message)
