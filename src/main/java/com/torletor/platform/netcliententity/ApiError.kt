package com.torletor.platform.netcliententity

class ApiError(
    val error: String? = null,
    val errorDescription: String? = null,
    val errorCode: String = "",
    val httpErrorCode: Int = 0,
    val message: String = "",
    val updateMessage: String? = null,
    val updateUrl: String? = null,
    val nextTryAllowedAt: String? = null,
    val serverErrorCode: Int = 0,
    val isSuccessful: Boolean? = null,
    val errorMessage: String? = null,
    errorType: Int? = null,
    val className: String? = null,
) {
    val errorType: ErrorType
        get() = ApiErrorTypeProvider(this)()

    enum class ErrorType {
        WAF_BAN,
        NO_INTERNET,
        INVALID_DATA,
        NOT_FOUND,
        DELIVERY_FAIL,
        ORDER_CREATE_ERROR,
        SERVER_ERROR,
        FAILED,
        TIMEOUT,
        BAD_REQUEST,
        UNAUTHORIZED,
        OTHER,
    }

    companion object {
        val AUTH_AND_NOT_FOUND_ERROR_RANGE = 401..404
    }
}
