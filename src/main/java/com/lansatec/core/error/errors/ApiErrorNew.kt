package com.lansatec.core.error.errors

data class ApiErrorNew(
    val code: String = "9999",
    val httpCode: Int = 0,
    val message: String? = null,
    val nextTryAllowedAt: String? = null,
    val errorClass: String? = null,
    val description: String? = null,
    val errorType: ErrorType = ErrorType.UNKNOWN,
    val conditions: String? = null,
    val data: ApiErrorData? = null,
) : BaseNetworkError {
    enum class ErrorType {
        PERMISSION_DENIED,
        BAD_REQUEST,
        INTERNAL,
        USER_BLOCKED,
        USER_NOT_FOUND,
        EMAIL_IS_NOT_UNIQUE,
        CAN_NOT_SEND_SMS,
        NOT_FOUND,
        EMAIL_CODE_VERIFICATION_FAILED,
        TIMEOUT_ERROR,
        UPLOAD_ERROR,
        UNKNOWN,
    }
}
