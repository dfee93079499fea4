package com.torletor.platform.netclient.wrapper

import com.torletor.platform.netcliententity.ApiError
import com.torletor.platform.netclient.serializers.ErrorCodeTransformingSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель ошибки возвращаемой от api в случае неуспешных запросов к серверу
 *
 * @property error ошибка api, например 'incompatible_version'
 * @property errorDescription расшифровка ошибки api
 * @property errorCode код ошибки api
 * @property message сообщение об ошибке
 * @property updateMessage текст сообщения для пользователя в случае несовместимой версии API
 * @property updateUrl URL для скачивания новой версии приложения
 * @property className имя исключения
 * @property isSuccessful true - успех, false - ошибка
 * @property errorMessage ошибка в ответе от сервера с причиной ошибки
 * @property errorType тип ошибки
 * @property nextTryAllowedAt время, когда следующий запрос можно отправить серверу
 */
@Deprecated("")
@Serializable
data class ApiErrorModel(
    val error: String? = null,
    @SerialName("error_description")
    val errorDescription: String? = null,
    @Serializable(with = ErrorCodeTransformingSerializer::class)
    @SerialName("code")
    var errorCode: String = "",
    var message: String = "",
    val updateMessage: String? = null,
    val updateUrl: String? = null,
    var nextTryAllowedAt: String? = null,
    val isSuccessful: Boolean? = null,
    val errorMessage: String? = null,
    val errorType: Int? = null,
    @SerialName("class")
    val className: String? = null,
    val serverErrorCode: Int = 0,
    val httpCode: Int = 0
) {
    /**
     * These checks compare errorCode exactly and case-sensitively. Because errorCode defaults to
     * an empty string, a response without "code" matches none of them.
     */
    fun isCannotSendSms() = errorCode == CAN_NOT_SEND_SMS
    fun isSmsCodeVerificationFailed() = errorCode == SMS_CODE_VERIFICATION_FAILED
    fun isTotalStampsLimitViolated() = errorCode == TOTAL_STAMPS_LIMIT_VIOLATED
    fun isStampsRequestsValidationCodeViolated() =
        errorCode == STAMPS_REQUESTS_VALIDATION_CODE_VIOLATED

    fun isSelfTransfer() = errorCode == SELF_TRANSFER
    fun isStampsDailyLimitViolated() = errorCode == STAMPS_DAILY_LIMIT_VIOLATED
    fun isWrongPhoneNumber() = errorCode == WRONG_PHONE_NUMBER
    fun isMinStampsForTransferViolated() = errorCode == MIN_STAMPS_FOR_TRANSFER_VIOLATED

    /**
     * Network checks read serverErrorCode, not errorCode. Its default of 0 equals none of the 99xx
     * constants, so all three return false when it is unset.
     */
    fun isTimeoutError() = serverErrorCode == INTERNET_ERROR_TIMEOUT_CODE
    fun isNoNetworkConnection() = serverErrorCode == INTERNET_ERROR_RESPONSE_CODE
    fun isInvalidJsonError() = serverErrorCode == INVALID_DATA_RESPONSE_CODE

    companion object {
        const val WRONG_PHONE_NUMBER = "WrongPhoneNumber"
        const val SELF_TRANSFER = "SelfStampsTransferBlocked"
        const val MIN_STAMPS_FOR_TRANSFER_VIOLATED =
            "MinStampsForTransferViolated"

        // Может использоваться, когда нужно явно обозначить отсутствие кода ошибки
        const val DEFAULT_ERROR_RESPONSE_CODE = "9999"
        /**
         * These are Int values for comparison with serverErrorCode. They differ from
         * DEFAULT_ERROR_RESPONSE_CODE, which is a String and so can only match errorCode.
         */
        const val INTERNET_ERROR_RESPONSE_CODE = 9900
        const val INVALID_DATA_RESPONSE_CODE = 9901
        const val OTHER_ERROR_RESPONSE_CODE = 9902
        const val INTERNET_ERROR_TIMEOUT_CODE = 9903
        const val WAF_BAN_ERROR_RESPONSE_CODE = 9998

        /**
         * The 401 value is a String, so it can be compared with errorCode. The 403 and 404 values
         * are Int, so they fit the Int fields instead.
         */
        const val ERROR_CODE_401 = "401"
        const val ERROR_CODE_403 = 403
        const val ERROR_CODE_404 = 404
        const val ERROR_NOT_FOUND = "NotFound"

        const val CAN_NOT_SEND_SMS = "CannotSendSms"
        const val SMS_CODE_VERIFICATION_FAILED = "SmsCodeVerificationFailed"
        const val TOTAL_STAMPS_LIMIT_VIOLATED = "TotalStampsLimitViolated"
        const val STAMPS_DAILY_LIMIT_VIOLATED = "StampsDailyLimitViolated"
        const val STAMPS_REQUESTS_VALIDATION_CODE_VIOLATED =
            "StampsRequestsValidationCodeViolated"

        /**
         * This value is in snake_case, like the example given for error, while the other codes are
         * in PascalCase.
         */
        const val INCOMPATIBLE_VERSION = "incompatible_version"
        const val NEED_CONSENT = "NeedConsent"
        const val NON_EXISTING_STORE_ERROR_CODE = "NonExistingStore"
    }
}

/**
 * Maps the error model to the domain [ApiError].
 */
@Deprecated("Deprecated")
internal fun ApiErrorModel.toDomain() = ApiError(
    error = error,
    errorDescription = errorDescription,
    errorCode = errorCode,
    httpErrorCode = httpCode,
    message = message,
    updateMessage = updateMessage,
    updateUrl = updateUrl,
    nextTryAllowedAt = nextTryAllowedAt,
    serverErrorCode = serverErrorCode,
    isSuccessful = isSuccessful,
    errorMessage = errorMessage,
    errorType = errorType,
    className = className
)
