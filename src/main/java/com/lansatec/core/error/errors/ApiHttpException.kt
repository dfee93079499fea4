/*
 * Exception wrapping an ApiErrorNew. Its message reads "HTTP <httpCode> code=<code>" and adds "
 * message=..." only when the message is non-null.
 */
package com.lansatec.core.error.errors

class ApiHttpException(
    val apiError: ApiErrorNew
) : Exception(
    buildString {
        append("HTTP ")
        append(apiError.httpCode)
        append(" code=")
        append(apiError.code)
        apiError.message?.let {
            append(" message=")
            append(it)
        }
    }
)
