/*
 * Turns a JSON-RPC response into its result, or throws when the response holds an error or nothing
 * at all.
 */
package com.torletor.platform.netclient

import com.lansatec.core.error.errors.ServerException
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import com.torletor.platform.netclient.wrapper.toDomain

fun <R : Any> JrpcResponseDto<out R?>.resultOrThrow(methodName: String): R =
    when {
        // The error is checked first, so a response carrying both an error and a result still
        // throws `ServerException`.
        error != null -> throw ServerException(error.toDomain())
        result != null -> result
        else -> throw IllegalStateException(
            "Incorrect response for jrpc method '$methodName': error == null && result == null",
        )
    }
