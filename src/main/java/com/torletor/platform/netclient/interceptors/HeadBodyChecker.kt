/*
 * Turns a decoded BackResponse into exceptions. The first meaningful entry in the body's error
 * list becomes a ServerException. Only when no entry throws is a head status of "failure" checked,
 * and that raises ResponseParseException. A null body or error list goes straight to the status
 * check.
 */
package com.torletor.platform.netclient.interceptors

import com.lansatec.core.error.errors.ResponseParseException
import com.lansatec.core.error.errors.ServerError
import com.lansatec.core.error.errors.ServerException
import com.torletor.platform.netclient.RequestSessionEpoch
import com.torletor.platform.netclient.SessionInvalidationRequester

class HeadBodyChecker(private val sessionInvalidationRequester: SessionInvalidationRequester) {

    fun check(response: BackResponse, epoch: RequestSessionEpoch?) {

        response.body?.errorList?.forEach { error ->
            if (error == null) return@forEach
            // Entries whose code, message and description are all null or empty are skipped, even
            // if errorClass or data are set.
            if (error.code.isNullOrEmpty() && error.message.isNullOrEmpty() && error.description.isNullOrEmpty()) return@forEach
            // A code that is not a plain integer string becomes null; for example "21" gives 21
            // but "E21" gives null.
            val serverError = ServerError(
                code = error.code?.toIntOrNull(),
                description = error.description,
                message = error.message,
                className = error.errorClass,
                errorCode = null,
                conditions = error.data?.conditions
            )
            // Error code 21 asks for the legacy REST session to be invalidated; failures there are ignored.
            if (error.code?.toIntOrNull() == 21) {
                runCatching {
                    sessionInvalidationRequester.requestLegacyRestInvalidSession(epoch)
                }
            }
            // Throws on the first kept entry, so later entries are never examined.
            throw ServerException(serverError)
        }
        if (response.head.status == "failure") {
            throw ResponseParseException()
        }
    }
}
