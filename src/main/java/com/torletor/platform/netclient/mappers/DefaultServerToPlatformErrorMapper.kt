/*
 * Turns a RequestResult.ServerError into the Throwable a caller should raise, as a plain function
 * type so an instance can be passed wherever such a mapper is expected. Three cases are silenced
 * first, a few error types become platform exceptions, and the rest are wrapped in a
 * ServerException.
 */
package com.torletor.platform.netclient.mappers

import com.lansatec.core.error.errors.ServerError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.error.errors.SilentError
import com.lansatec.core.error.errors.WafBanException
import com.torletor.platform.netcliententity.ApiError
import com.torletor.platform.netcliententity.RequestResult
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@Deprecated("Only for Serverless")
class DefaultServerToPlatformErrorMapper : (RequestResult.ServerError<*>) -> Throwable {
    override fun invoke(serverError: RequestResult.ServerError<*>): Throwable {
        val apiError = serverError.apiError
        // This check runs before the type switch, so an UNAUTHORIZED error, or either of these
        // exact case-sensitive codes, yields SilentError even when its type is WAF_BAN or TIMEOUT.
        if (apiError.errorCode == "incompatible_version" ||
            apiError.errorType == ApiError.ErrorType.UNAUTHORIZED ||
            apiError.errorCode == "NonExistingStore"
        ) {
            return SilentError()
        }
        return when (apiError.errorType) {
            ApiError.ErrorType.WAF_BAN -> WafBanException()
            // toInternetError recognises these three result classes, so passing this output there
            // gives WAF_BAN, UNKNOWN_HOST and SOCKET_TIMEOUT.
            ApiError.ErrorType.NO_INTERNET -> UnknownHostException()
            ApiError.ErrorType.TIMEOUT -> SocketTimeoutException()
            else -> ServerException(
                ServerError(
                    code = apiError.httpErrorCode,
                    description = null,
                    message = apiError.message,
                    className = apiError.className,
                    errorCode = apiError.errorCode,
                ),
            )
        }
    }
}
