/*
 * Maps an ApiError to an ErrorType, testing both the string errorCode and the numeric
 * serverErrorCode, with the first matching branch winning. Order matters: 404 and 409 are checked
 * before the general 4xx branch, and 409 with "DeliveryFail" comes before plain 409.
 */
package com.torletor.platform.netcliententity

public class ApiErrorTypeProvider(
    private val e: ApiError,
) : () -> ApiError.ErrorType {
    override fun invoke(): ApiError.ErrorType = when {
        // Matches if either field carries the ban code: string "9998" or number 9998.
        e.errorCode == WAF_BAN_ERROR_CODE ||
            e.serverErrorCode == WAF_BAN_ERROR_CODE.toInt() -> ApiError.ErrorType.WAF_BAN

        e.serverErrorCode == 9900 -> ApiError.ErrorType.NO_INTERNET
        e.serverErrorCode == 9901 -> ApiError.ErrorType.INVALID_DATA
        e.serverErrorCode == 404 -> ApiError.ErrorType.NOT_FOUND
        e.serverErrorCode == 409 &&
            e.errorCode == "DeliveryFail" -> ApiError.ErrorType.DELIVERY_FAIL

        e.serverErrorCode == 409 ->
            ApiError.ErrorType.ORDER_CREATE_ERROR

        // Integer division picks the hundreds digit; for example, 503 / 100 == 5 gives
        // SERVER_ERROR.
        e.serverErrorCode / 100 == 5 -> ApiError.ErrorType.SERVER_ERROR
        e.serverErrorCode / 100 == 4 && e.serverErrorCode !in ApiError.AUTH_AND_NOT_FOUND_ERROR_RANGE ->
            ApiError.ErrorType.FAILED

        e.serverErrorCode == 9903 -> ApiError.ErrorType.TIMEOUT
        e.serverErrorCode == 400 -> ApiError.ErrorType.BAD_REQUEST
        e.serverErrorCode == 401 -> ApiError.ErrorType.UNAUTHORIZED
        else -> ApiError.ErrorType.OTHER
    }

    private companion object {
        const val WAF_BAN_ERROR_CODE = "9998"
    }
}
