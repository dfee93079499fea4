package com.torletor.platform.netclient.mappers

import com.lansatec.core.error.errors.ApiErrorData
import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.netclient.wrapper.ApiErrorModelDto

/**
 * A missing code becomes "9999" but errorType still maps to UNKNOWN, because the when matches only
 * exact, case-sensitive strings. errorClass falls back to className when absent. data is built
 * only when the body carried a data object.
 */
fun ApiErrorModelDto.toDomain(httpCode: Int): ApiErrorNew = ApiErrorNew(
    code = code ?: "9999",
    httpCode = httpCode,
    message = message,
    nextTryAllowedAt = nextTryAllowedAt,
    errorClass = errorClass ?: className,
    description = description,
    errorType = when (code) {
        "PERMISSION_DENIED" -> ApiErrorNew.ErrorType.PERMISSION_DENIED
        "BAD_REQUEST" -> ApiErrorNew.ErrorType.BAD_REQUEST
        "INTERNAL_SERVER_ERROR" -> ApiErrorNew.ErrorType.INTERNAL
        "USER_BLOCKED" -> ApiErrorNew.ErrorType.USER_BLOCKED
        "USER_NOT_FOUND" -> ApiErrorNew.ErrorType.USER_NOT_FOUND
        "EMAIL_IS_NOT_UNIQUE" -> ApiErrorNew.ErrorType.EMAIL_IS_NOT_UNIQUE
        "CAN_NOT_SEND_SMS" -> ApiErrorNew.ErrorType.CAN_NOT_SEND_SMS
        "NOT_FOUND" -> ApiErrorNew.ErrorType.NOT_FOUND
        "EMAIL_CODE_VERIFICATION_FAILED" -> ApiErrorNew.ErrorType.EMAIL_CODE_VERIFICATION_FAILED
        "TIMEOUT_ERROR" -> ApiErrorNew.ErrorType.TIMEOUT_ERROR
        "UPLOAD_ERROR" -> ApiErrorNew.ErrorType.UPLOAD_ERROR
        else -> ApiErrorNew.ErrorType.UNKNOWN
    },
    conditions = data?.conditions,
    data = data?.let { ApiErrorData(it.conditions) },
)
